/*
 * Aggregates a user's ratings: a count, points, a rating supplied by the server, and positive and
 * negative point totals.
 */
package com.evbevia.beepme.data.entities;

import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BMOverallRatingsAggrView implements Serializable {

    @BeepMeField
    public Long id;

    @BeepMeField
    @SerializedName("rating_count")
    public Integer ratingCount;

    @BeepMeField
    public Integer points;

    @BeepMeField
    public Integer ratedUserId;

    @BeepMeField
    @SerializedName("rating")
    public Double rating;

    @BeepMeField
    @SerializedName("positive_points")
    public Integer positivePoints;

    @BeepMeField
    @SerializedName("negative_points")
    public  Integer negativePoints;

    @BeepMeField
    public String category;

    /**
     * Stores points as ratingSum times ratingCount; for example, 4 and 3 give points 12.
     */
    public BMOverallRatingsAggrView(int ratingSum,int ratingCount) {
            points = ratingSum * ratingCount;
            this.ratingCount = ratingCount;
    }

    /**
     * Integer division of points by ratingCount, or 0 when either is null or zero. Points 12 over
     * count 3 returns 4, and 7 over 2 truncates to 3.
     */
    public int getRating() {
        return ((points != null)
                && ratingCount != null
                && (ratingCount != 0)
                && (points != 0))
                ? (points / ratingCount)
                : 0;
    }

    /**
     * Returns the server's rating as received, which may be null, independently of the points
     * arithmetic.
     */
    public Double getRatingAsDouble() {
        return rating;
    }
}
