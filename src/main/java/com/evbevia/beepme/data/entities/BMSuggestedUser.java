/*
 * Holds one suggested user with an overall score, a probability score and a route score, together
 * with the user, their route and a recurring entry, all filled by Gson; it has no logic or
 * equality of its own.
 */
package com.evbevia.beepme.data.entities;

import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class BMSuggestedUser implements Serializable{

    @BeepMeField
    public Double score;

    @BeepMeField
    @SerializedName("probability_score")
    public Double probabilityScore;

    @BeepMeField
    @SerializedName("route_score")
    public Double routeScore;

    @BeepMeField
    public BMRecurring recurring;

    @BeepMeField
    public BMUser user;

    @BeepMeField
    public BMRoute route;



    public static class List extends ArrayList<BMSuggestedUser> {
    }
}
