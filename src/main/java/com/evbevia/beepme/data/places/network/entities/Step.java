/*
 * Models one step of a route leg: its start and end locations and its own encoded polyline. The
 * nested List gives Gson a concrete type for the steps array.
 */
package com.evbevia.beepme.data.places.network.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Step implements Serializable {

    @SerializedName("start_location")
    public GoogleLocation start_location;

    @SerializedName("end_location")
    public GoogleLocation end_location;

    @SerializedName("polyline")
    public PolyLineRoute polyline;

    public GoogleLocation getStartLocation() {
        return start_location;
    }

    public GoogleLocation getEndLocation() {
        return end_location;
    }

    public static class List extends ArrayList<Step> {
    }

}
