/*
 * Holds one chat message as Gson maps it from JSON; every field is an object type, so a key
 * missing from the reply stays null. conversation points back to BMChatConversation, whose
 * messages list holds this type.
 */
package com.evbevia.beepme.data.entities;

import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * A chat message. status holds a ChatMessage.ChatMessageStatus name (SENDING, SENT, DELIVERED,
 * SEEN, FAILED); a control message carries messageType and no text.
 */
public class BMChatMessage implements Serializable {

    @BeepMeField
    @SerializedName("id")
    public Long id;

    @BeepMeField
    @SerializedName("sender")
    public BMUser sender;

    @BeepMeField
    @SerializedName("text")
    public String text;

    @BeepMeField
    @SerializedName("sent_at")
    public Date sentAt;

    @BeepMeField
    @SerializedName("sending_platform")
    public String sendingPlatform;

    @BeepMeField
    @SerializedName("messaging_platform")
    public String messagingPlatform;

    /**
     * Kept as plain text; the name is not checked against any set when read.
     */
    @BeepMeField
    @SerializedName("status")
    public String status;

    @BeepMeField
    @SerializedName("conversation")
    public BMChatConversation conversation;

    @BeepMeField
    @SerializedName("message_token")
    public String messageToken;

    @BeepMeField
    @SerializedName("message_type")
    public String messageType;

    /**
     * A named subclass keeps the element type for Gson.
     */
    public static class List extends ArrayList<BMChatMessage> {
    }
}
