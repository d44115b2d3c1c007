/*
 * Response pairing a chat message with a chat conversation. Both are public fields, and each also
 * has a getter.
 */
package com.evbevia.beepme.data.network.responses;

import com.evbevia.beepme.data.entities.BMChatConversation;
import com.evbevia.beepme.data.entities.BMChatMessage;
import com.evbevia.beepme.data.network.BeepMeField;

import java.io.Serializable;

public class BMChatMessageResponse implements Serializable {

    @BeepMeField
    public BMChatMessage message;

    @BeepMeField
    public BMChatConversation conversation;

    public BMChatMessage getMessage() {
        return message;
    }

    public BMChatConversation getConversation() {
        return conversation;
    }
}
