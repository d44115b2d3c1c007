package com.evbevia.beepme.data.entities;

import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An item of the app data ("items"): what an action costs or grants in coins, karma, points and
 * shares. Numbers are boxed, so a key missing from the reply stays null.
 */
public class BMActionDetail implements Serializable {

    @BeepMeField
    @SerializedName("id")
    public String id;

    @BeepMeField
    @SerializedName("key")
    public String key;

    @BeepMeField
    @SerializedName("description")
    public String description;

    @BeepMeField
    @SerializedName("coins")
    public Long coins;

    @BeepMeField
    @SerializedName("karma")
    public Long karma;

    @BeepMeField
    @SerializedName("points")
    public Long points;

    @BeepMeField
    @SerializedName("shares")
    public Long shares;

    @BeepMeField
    @SerializedName("sku")
    public String sku;

    @BeepMeField
    @SerializedName("minutes_interval")
    public Long interval;

    @BeepMeField
    @SerializedName("minutes_unlimited")
    public Long minutesUnlimited;

    public static class List extends ArrayList<BMActionDetail> {
    }
}
