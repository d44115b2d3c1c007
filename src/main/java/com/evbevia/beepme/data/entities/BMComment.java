package com.evbevia.beepme.data.entities;

import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A comment on a post. createdTime is kept as the server's "yyyy-MM-dd HH:mm:ss" UTC text.
 */
public class BMComment implements Serializable {

    @BeepMeField
    public Long id;

    @BeepMeField
    public String text;

    @BeepMeField
    public BMUser user;

    @BeepMeField
    public BMPost post;

    @BeepMeField
    @SerializedName("created_time")
    public String createdTime;

    public BMUser getUser() {
        return user;
    }

    public String getText() {
        return text;
    }

    public static class List extends ArrayList<BMComment> {
    }
}
