package com.evbevia.beepme.data.entities;

import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A kind of boost a post can get (FACEBOOK, ANGELS, NETWORK, ...), with its reach and its cost.
 */
public class BMBoost implements Serializable {

    @BeepMeField
    @SerializedName("id")
    public Long id;

    @BeepMeField
    @SerializedName("type")
    public String type;

    @BeepMeField
    @SerializedName("reach")
    public Integer reach;

    @BeepMeField
    @SerializedName("cost")
    public Integer cost;

    public static class List extends ArrayList<BMBoost> {
    }
}
