/*
 * Maps a user profile: three counts plus a BMUserRatings object read from the profile key, with a
 * List type for arrays of profiles.
 */
package com.evbevia.beepme.data.network.responses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class BMProfile implements Serializable {

    @SerializedName("partnersCount")
    public int partnersCount;

    @SerializedName("profile")
    public BMUserRatings userRatings;

    @SerializedName("activityCount")
    public int activityCount;

    @SerializedName("ratingsCount")
    public int ratingsCount;

    public int getPartnersCount() {
        return partnersCount;
    }

    public BMUserRatings getUserRatings() {
        return userRatings;
    }

    public int getActivityCount() {
        return activityCount;
    }

    public int getRatingsCount() {
        return ratingsCount;
    }

    /**
     * Concrete subclass whose generic superclass records BMProfile as the element type.
     */
    public static class List extends ArrayList<BMProfile> {

    }

    /**
     * Equality depends only on userRatings, so two profiles with different counts but equal
     * ratings are equal; getClass keeps subclasses from matching.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BMProfile BMProfile = (BMProfile) o;

        return !(userRatings != null ? !userRatings.equals(BMProfile.userRatings) : BMProfile.userRatings != null);

    }

    @Override
    public int hashCode() {
        // A null userRatings hashes to 0, which matches equals, where two null ratings compare
        // equal.
        return userRatings != null ? userRatings.hashCode() : 0;
    }
}
