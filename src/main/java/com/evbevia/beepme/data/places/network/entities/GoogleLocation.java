/*
 * Holds one point's latitude and longitude as strings, so callers must parse them before doing
 * arithmetic.
 */
package com.evbevia.beepme.data.places.network.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GoogleLocation implements Serializable {

    @SerializedName("lat")
    public String lat;

    @SerializedName("lng")
    public String lng;
}
