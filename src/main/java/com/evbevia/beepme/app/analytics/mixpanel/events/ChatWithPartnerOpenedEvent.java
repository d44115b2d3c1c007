/*
 * Event for opening a chat with a partner, with chained setters for the source and a user string.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class ChatWithPartnerOpenedEvent extends BaseEvent {
    public ChatWithPartnerOpenedEvent() {
        super("chat with partner opened");
    }

    public ChatWithPartnerOpenedEvent source(String source) {
        put("source", source);
        return this;
    }

    public ChatWithPartnerOpenedEvent user(String user) {
        put("user", user);
        return this;
    }
}
