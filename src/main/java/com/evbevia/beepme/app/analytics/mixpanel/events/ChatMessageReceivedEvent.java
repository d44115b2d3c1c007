/*
 * Event for receiving a chat message, with no properties of its own.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class ChatMessageReceivedEvent extends BaseEvent {
    public ChatMessageReceivedEvent() {
        super("chat message received");
    }
}
