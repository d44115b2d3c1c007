/*
 * Holds one recurring entry as Gson reads it: each @SerializedName maps a snake_case JSON key onto
 * a camelCase field, and fields without one use their own names. It links a route, a user and
 * several posts, carries departure and expiration times, and keeps its weekday set as an Integer
 * array. getRecurringDays turns that array into a list, and toString hands the whole object to
 * AppUtil.toReflectionString.
 */
package com.evbevia.beepme.data.entities;

import com.evbevia.beepme.data.network.BeepMeField;
import com.evbevia.beepme.util.AppUtil;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class BMRecurring implements Serializable {

    @BeepMeField
    public String            id;

    @BeepMeField
    public Double            score;

    @BeepMeField
    public String            frequency;

    @BeepMeField
    public String            days;

    @BeepMeField
    public BMRoute           route;

    @BeepMeField
    public BMUser            user;

    @BeepMeField
    public BMPost.List       postList;

    @BeepMeField
    @SerializedName("source_post")
    public BMPost            sourcePost;

    @BeepMeField
    @SerializedName("base_post")
    public BMPost            basePost;

    @BeepMeField
    @SerializedName("departure_time")
    public Date              departureTime;

    @BeepMeField
    @SerializedName("is_driving")
    public Boolean           isDriving;

    @BeepMeField
    @SerializedName("is_reverse")
    public Boolean           isReverse;

    @BeepMeField
    @SerializedName("exp_date")
    public Date              expirationDate;

    @BeepMeField
    @SerializedName("created_time")
    public Date              createdTime;

    @BeepMeField
    @SerializedName("updated_time")
    public Date              updatedTime;

    @BeepMeField
    @SerializedName("recurring_days")
    public Integer[]         recurringDays;

    public BMUser getUser(){
        return user;
    }

    public BMRoute getRoute() {
        return route;
    }

    @Override
    public String toString() {
        return AppUtil.toReflectionString(this);
    }

    /**
     * Copies recurringDays into a fresh ArrayList one element at a time, keeping their order, so
     * changes to the returned list leave the array untouched; the array must be non-null here, and
     * an empty array gives an empty list.
     */
    public java.util.List<Integer> getRecurringDays() {
        java.util.List<Integer> list = new ArrayList<>();
        for (int i = 0; i < recurringDays.length; i++) {
            list.add(recurringDays[i]);
        }
        return list;
    }

    public static class List extends ArrayList<BMRecurring> {
    }
}
