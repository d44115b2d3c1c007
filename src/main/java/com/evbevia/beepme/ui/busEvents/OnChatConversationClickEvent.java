/*
 * Immutable event whose final field keeps the conversation reference as passed; the constructor
 * names the event after its class, which BaseEvent's toString shows in subscribers' logs.
 */
package com.evbevia.beepme.ui.busEvents;

import com.evbevia.beepme.model.entities.database.ChatConversation;

/**
 * Carries the conversation of the tapped chat row.
 */
public class OnChatConversationClickEvent extends BaseEvent {

    private final ChatConversation conversation;

    public OnChatConversationClickEvent(ChatConversation conversation) {
        super(OnChatConversationClickEvent.class.getSimpleName());
        this.conversation = conversation;
    }

    public ChatConversation getConversation() {
        return conversation;
    }
}
