/*
 * Response wrapping a single chat conversation, which the getter returns as-is and which is null
 * when the response has none.
 */
package com.evbevia.beepme.data.network.responses;

import com.evbevia.beepme.data.entities.BMChatConversation;
import com.evbevia.beepme.data.network.BeepMeField;

import java.io.Serializable;

public class BMChatConversationResponse implements Serializable {

    @BeepMeField
    public BMChatConversation conversation;

    public BMChatConversation getBMChatConversation() {
        return conversation;
    }
}
