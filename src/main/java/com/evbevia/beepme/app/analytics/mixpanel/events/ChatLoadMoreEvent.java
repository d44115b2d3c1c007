/*
 * Event for loading more chat history, with no properties of its own.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class ChatLoadMoreEvent extends BaseEvent {
    public ChatLoadMoreEvent() {
        super("chat load more");
    }
}
