package com.evbevia.beepme.data.places.network.entities;

import com.google.gson.annotations.SerializedName;

/**
 * One part of a prediction's description, e.g. the street or the city. toString gives the text
 * itself, which Prediction uses to build its display name.
 */
public class Term {

    @SerializedName("offset") private int offset;
    @SerializedName("value") private String value;

    public int getOffset() {
        return offset;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }
}
