/*
 * Builds the "share group" event; context adds one caller-given string and returns this for
 * chaining.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class ShareGroupEvent extends BaseEvent {
    public ShareGroupEvent() {
        super("share group");
    }

    /**
     * Stored under the key "context".
     */
    public ShareGroupEvent context(String context) {
        put("context", context);
        return this;
    }
}
