package com.evbevia.beepme.data.entities;

import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * An angel task: the post the angel should share, the Facebook group to share it in, the urls to
 * open and the matches found for it.
 */
public class BMAngelTask implements Serializable {

    @BeepMeField
    public String id;

    @BeepMeField
    public BMUser user;

    @BeepMeField
    public BMPost post;

    @BeepMeField
    @SerializedName("departure_time")
    public Date departureTime;

    @BeepMeField
    public String country;

    @BeepMeField
    @SerializedName("fb_group_id")
    public String fbGroupId;

    @BeepMeField
    @SerializedName("post_url")
    public String postUrl;

    @BeepMeField
    @SerializedName("post_mobile_url")
    public String postMobileUrl;

    @BeepMeField
    @SerializedName("task_template")
    public String taskTemplate;

    @BeepMeField
    @SerializedName("default_url")
    public String defaultUrl;

    @BeepMeField
    public BMPost.List matches;

    @BeepMeField
    @SerializedName("show_url")
    public Boolean showUrl;

    public static class List extends ArrayList<BMAngelTask> {
    }
}
