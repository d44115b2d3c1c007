package com.evbevia.beepme.data.entities;

import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * A user taking part in a chat conversation, with the times the user joined, last read and last
 * pulled it.
 */
public class BMChatParticipant implements Serializable {

    @BeepMeField
    @SerializedName("id")
    public String id;

    @BeepMeField
    @SerializedName("user")
    public BMUser user;

    @BeepMeField
    @SerializedName("joined_at")
    public Date joinedAt;

    @BeepMeField
    @SerializedName("last_read_at")
    public Date lastReadAt;

    @BeepMeField
    @SerializedName("last_pulled_at")
    public Date lastPulledAt;

    public static class List extends ArrayList<BMChatParticipant> {
    }
}
