/*
 * Holds the encoded polyline from the "points" key. Both GoogleRoute and Step use it.
 */
package com.evbevia.beepme.data.places.network.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PolyLineRoute implements Serializable {

    @SerializedName("points")
    public String polyline;

}
