/*
 * Bus event carrying the ChatMessage whose send is to be retried; the reference is final and
 * getChatMessage returns it as given.
 */
package com.evbevia.beepme.ui.busEvents;

import com.evbevia.beepme.model.entities.database.ChatMessage;

public class OnClickRetrySendChatMessageEvent extends BaseEvent {

    private final ChatMessage chatMessage;

    public OnClickRetrySendChatMessageEvent(ChatMessage chatMessage) {
        super(OnClickRetrySendChatMessageEvent.class.getSimpleName());
        this.chatMessage = chatMessage;
    }

    public ChatMessage getChatMessage() {
        return chatMessage;
    }
}
