/*
 * Describes one notification option: its title, its description, whether it is on, whether the
 * user may change it, and its type key.
 */
package com.evbevia.beepme.data.entities;

import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Bean (main fields parsed from BeepMe server response with Gson)
 */
public class BMNotificationSetting implements Serializable {

    @BeepMeField
    @SerializedName("title")
    public String title;

    @BeepMeField
    @SerializedName("description")
    public String description;

    @BeepMeField
    @SerializedName("selection")
    public Boolean selection;

    @BeepMeField
    @SerializedName("is_editable")
    public Boolean editable;

    @BeepMeField
    @SerializedName("ntfType")
    public String ntfType;

    /**
     * Restates Serializable, which ArrayList already implements, so the list can be passed around
     * as a single serializable object.
     */
    public static class List extends ArrayList<BMNotificationSetting> implements Serializable {}
}
