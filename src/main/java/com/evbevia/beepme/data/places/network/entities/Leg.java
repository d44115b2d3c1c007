/*
 * Models one leg of a route, holding the ordered steps read from "steps". The nested List gives
 * Gson a concrete type for leg arrays.
 */
package com.evbevia.beepme.data.places.network.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Leg implements Serializable {

    @SerializedName("steps")
    public Step.List steps;

    public Leg() {
    }

    public Step.List getSteps() {
        return steps;
    }

    public static class List extends ArrayList<Leg> {
    }
}
