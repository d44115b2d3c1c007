/*
 * Models one route from a directions reply: an overview polyline and an ordered list of legs, each
 * made of steps.
 */
package com.evbevia.beepme.data.places.network.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GoogleRoute implements Serializable {

    @SerializedName("overview_polyline")
    public PolyLineRoute polyline;

    @SerializedName("legs")
    public Leg.List legs;

    public Leg.List getLegs() {
        return legs;
    }

    /**
     * Returns the encoded points string. The overview_polyline object must be present, or this
     * throws a NullPointerException.
     */
    public String getPolyLineString() {
        return polyline.polyline;
    }

    public static class List extends ArrayList<GoogleRoute> {
    }
}
