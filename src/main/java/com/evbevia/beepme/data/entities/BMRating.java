/*
 * Holds a rating that one user gave another, as Gson maps it from JSON, with a category, point
 * totals and a comment. Equality and hashing use only id, category, rating_user, rated_user,
 * positive_points and negative_points, so ratedAt, rating_count, points and comment never affect
 * either. Ratings that differ only in their comment or timestamp are therefore equal. Java field
 * names keep the snake_case of the JSON, with SerializedName repeating the same keys.
 */
package com.evbevia.beepme.data.entities;

import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class BMRating implements Serializable {

    @BeepMeField
    public Long id;

    @BeepMeField
    @SerializedName("rated_at")
    public Date ratedAt;

    @BeepMeField
    @SerializedName("rating_user")
    public BMUser rating_user;

    @BeepMeField
    @SerializedName("rating_count")
    public Integer rating_count;

    @BeepMeField
    @SerializedName("rated_user")
    public BMUser rated_user;

    @BeepMeField
    @SerializedName("category")
    public String category;

    @BeepMeField
    @SerializedName("points")
    public Integer points;

    @BeepMeField
    @SerializedName("comment")
    public String comment;

    @BeepMeField
    @SerializedName("positive_points")
    public Integer positive_points;

    @BeepMeField
    @SerializedName("negative_points")
    public Integer negative_points;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class comparison, so subclass instances are never equal to a BMRating.
        if (o == null || getClass() != o.getClass()) return false;

        BMRating BMRating = (BMRating) o;

        // Each comparison treats two nulls as a match and stops at the first differing field.
        if (category != null ? !category.equals(BMRating.category) : BMRating.category != null)
            return false;
        if (id != null ? !id.equals(BMRating.id) : BMRating.id != null)
            return false;
        if (negative_points != null ? !negative_points.equals(BMRating.negative_points) : BMRating.negative_points != null)
            return false;
        if (positive_points != null ? !positive_points.equals(BMRating.positive_points) : BMRating.positive_points != null)
            return false;
        if (rated_user != null ? !rated_user.equals(BMRating.rated_user) : BMRating.rated_user != null)
            return false;
        return !(rating_user != null ? !rating_user.equals(BMRating.rating_user) : BMRating.rating_user != null);

    }

    @Override
    public int hashCode() {
        // Uses the same six fields as equals, so equal ratings always hash alike. For example,
        // with id 5 and all the others null, the result is 5 multiplied by 31 five times, which is
        // 143145755.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (rating_user != null ? rating_user.hashCode() : 0);
        result = 31 * result + (rated_user != null ? rated_user.hashCode() : 0);
        result = 31 * result + (category != null ? category.hashCode() : 0);
        result = 31 * result + (positive_points != null ? positive_points.hashCode() : 0);
        result = 31 * result + (negative_points != null ? negative_points.hashCode() : 0);
        return result;
    }

    /**
     * A concrete list type for deserializing rating arrays without generic type tokens.
     */
    public static class List extends ArrayList<BMRating> {
    }
}
