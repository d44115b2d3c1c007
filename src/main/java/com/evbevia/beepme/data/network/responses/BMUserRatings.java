/*
 * Holds one ratings reply read by Gson: the user under "user", the other user, their personal and
 * general rating lists, and the partner request between them. Getters return the fields as read.
 * equals and hashCode compare by the four user and rating fields, so these objects can be matched
 * in hash-based collections. The nested List gives Gson a concrete element type for arrays of
 * these replies.
 */
package com.evbevia.beepme.data.network.responses;

import com.evbevia.beepme.data.entities.BMPartnerRequest;
import com.evbevia.beepme.data.entities.BMRating;
import com.evbevia.beepme.data.entities.BMUser;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class BMUserRatings implements Serializable {

    @SerializedName("personal_ratings")
    public BMRating.List personalRating;

    @SerializedName("user")
    public BMUser me;

    @SerializedName("otherUser")
    public BMUser otherUser;

    @SerializedName("ratings")
    public BMRating.List ratings;

    @SerializedName("relation")
    public BMPartnerRequest partnerRequest;

    public BMRating.List getPersonalRating() {
        return personalRating;
    }

    public BMRating.List getGeneralRatings() {
        return ratings;
    }

    public BMPartnerRequest getPartnerRequest() {
        return partnerRequest;
    }

    public BMUser getRatingUser() {
        return me;
    }

    public BMUser getRatedUser() {
        return otherUser;
    }

    /**
     * Compares each field in a null-safe way. partnerRequest is left out, so two replies that
     * differ only in their relation compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BMUserRatings that = (BMUserRatings) o;

        if (personalRating != null ? !personalRating.equals(that.personalRating) : that.personalRating != null)
            return false;
        if (otherUser != null ? !otherUser.equals(that.otherUser) : that.otherUser != null)
            return false;
        if (ratings != null ? !ratings.equals(that.ratings) : that.ratings != null) return false;
        return !(me != null ? !me.equals(that.me) : that.me != null);

    }

    /**
     * Combines the same four fields as equals, in the order me, otherUser, ratings,
     * personalRating, multiplying by 31 at each step and using 0 for null. With only me set, to
     * hash h, the result is h times 29791.
     */
    @Override
    public int hashCode() {
        int result = me != null ? me.hashCode() : 0;
        result = 31 * result + (otherUser != null ? otherUser.hashCode() : 0);
        result = 31 * result + (ratings != null ? ratings.hashCode() : 0);
        result = 31 * result + (personalRating != null ? personalRating.hashCode() : 0);
        return result;
    }

    public static class List extends ArrayList<BMUserRatings> {
    }
}
