/*
 * Event for the chat inbox opening, with no properties of its own.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class ChatInboxOpenedEvent extends BaseEvent {
    public ChatInboxOpenedEvent() {
        super("inbox opened");
    }
}
