package com.evbevia.beepme.data.entities;

import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A boost applied to a post. createdTime is kept as the server's "yyyy-MM-dd HH:mm:ss" UTC text.
 */
public class BMBooster implements Serializable {

    @BeepMeField
    @SerializedName("id")
    public String id;

    @BeepMeField
    @SerializedName("post")
    public BMPost post;

    @BeepMeField
    @SerializedName("boost")
    public BMBoost boost;

    @BeepMeField
    @SerializedName("created_time")
    public String createdTime;

    public static class List extends ArrayList<BMBooster> {
    }
}
