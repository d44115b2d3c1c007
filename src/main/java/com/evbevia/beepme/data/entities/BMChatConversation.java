/*
 * Holds a conversation as Gson maps it from JSON: each field takes the key in its SerializedName.
 * Every field is an object type, so a key missing from the reply stays null. participants and
 * messages use their element types' nested List classes.
 */
package com.evbevia.beepme.data.entities;

import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * A chat conversation with its participants and, when the server sends them, its messages.
 */
public class BMChatConversation implements Serializable {

    @BeepMeField
    @SerializedName("id")
    public String id;

    @BeepMeField
    @SerializedName("last_message_at")
    public Date lastMessageAt;

    @BeepMeField
    @SerializedName("title")
    public String title;

    @BeepMeField
    @SerializedName("total_number_of_messages")
    public Integer totalNumberOfMessages;

    @BeepMeField
    @SerializedName("number_of_unseen_messages")
    public Integer numberOfUnseenMessages;

    @BeepMeField
    @SerializedName("initiator")
    public BMUser initiator;

    @BeepMeField
    @SerializedName("participants")
    public BMChatParticipant.List participants;

    @BeepMeField
    @SerializedName("messages")
    public BMChatMessage.List messages;

    @BeepMeField
    @SerializedName("control_message")
    public BMChatMessage controlMessage;

    @BeepMeField
    @SerializedName("first_message_id")
    public Long firstMessageId;

    @BeepMeField
    @SerializedName("subject_type")
    public String subjectType;

    @BeepMeField
    @SerializedName("subject_model")
    public String subjectModel;

    /**
     * Gson can use this no-argument constructor to create instances when reading JSON.
     */
    public BMChatConversation() {
    }

    /**
     * A reference to an existing conversation: only the id is set.
     */
    public BMChatConversation(String id) {
        this.id = id;
    }

    /**
     * A named subclass keeps the element type for Gson, which a generic list type would lose to
     * erasure.
     */
    public static class List extends ArrayList<BMChatConversation> {
    }
}
