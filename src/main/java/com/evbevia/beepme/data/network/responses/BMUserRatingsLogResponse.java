/*
 * Wraps the "social_ratings" array, whose items are themselves rating arrays, each read into a
 * BMRating.List. The getter returns the outer list as read.
 */
package com.evbevia.beepme.data.network.responses;

import com.evbevia.beepme.data.entities.BMRating;
import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BMUserRatingsLogResponse implements Serializable {

    @BeepMeField
    @SerializedName("social_ratings")
    public List<BMRating.List> socialRatings;

    public List<BMRating.List> getSocialRatings() {
        return socialRatings;
    }

}
