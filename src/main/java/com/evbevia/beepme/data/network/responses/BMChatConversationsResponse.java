/*
 * Response holding a list of chat conversations.
 */
package com.evbevia.beepme.data.network.responses;

import com.evbevia.beepme.data.entities.BMChatConversation;
import com.evbevia.beepme.data.network.BeepMeField;

public class BMChatConversationsResponse {

    @BeepMeField
    BMChatConversation.List conversations;

    public BMChatConversation.List getChatConversations() {
        return conversations;
    }

    /**
     * True whenever the list was present, even if it is empty. Only a missing list gives false.
     */
    public boolean hasConversations(){
        return conversations != null;
    }
}
