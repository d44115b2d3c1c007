/*
 * Holds the activities list and the next_offset integer read from a response; both fields are
 * public and read directly, with no getters.
 */
package com.evbevia.beepme.data.network.responses;

import com.evbevia.beepme.data.entities.BMUserActivityLog;
import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BMGetUserActivityLogResponse implements Serializable {

    @BeepMeField
    @SerializedName("activities")
    public BMUserActivityLog.List activities;

    /**
     * Primitive int, so a body without next_offset leaves it at 0 rather than null.
     */
    @BeepMeField
    @SerializedName("next_offset")
    public int nextOffset;
}
