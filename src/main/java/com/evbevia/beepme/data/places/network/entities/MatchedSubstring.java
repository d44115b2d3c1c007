package com.evbevia.beepme.data.places.network.entities;

import com.google.gson.annotations.SerializedName;

/**
 * Where the typed text matched inside a prediction's description: start offset and length.
 */
public class MatchedSubstring {

    @SerializedName("length") private int length;
    @SerializedName("offset") private int offset;

    public int getLength() {
        return length;
    }

    public int getOffset() {
        return offset;
    }

    @Override
    public String toString() {
        return "MatchedSubstring{" +
                "length=" + length +
                ", offset=" + offset +
                '}';
    }
}
