/*
 * Builds the "share dialog clicked" event; source and type each store one caller-given string and
 * return this for chaining.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class ShareDialogClickedEvent extends BaseEvent {
    public ShareDialogClickedEvent() {
        super("share dialog clicked");
    }

    public ShareDialogClickedEvent source(String source) {
        put("source", source);
        return this;
    }

    public ShareDialogClickedEvent type(String type) {
        put("type", type);
        return this;
    }
}
