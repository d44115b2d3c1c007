/*
 * Bus event carrying the clicked CoinConversation; the field is declared after the methods but is
 * set in the constructor.
 */
package com.evbevia.beepme.ui.busEvents;

import com.evbevia.beepme.model.entities.database.CoinConversation;

public class OnCoinsConversationClickedEvent extends BaseEvent {


    public OnCoinsConversationClickedEvent(CoinConversation conversation) {
        super(OnCoinsConversationClickedEvent.class.getSimpleName());
        this.conversation = conversation;
    }

    public CoinConversation getConversation() {
        return conversation;
    }

    private CoinConversation conversation;
}
