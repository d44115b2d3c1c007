/*
 * Builds the "share post submit" event; source and type each store one caller-given string and
 * return this for chaining.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class SharePostSubmitEvent extends BaseEvent {
    public SharePostSubmitEvent() {
        super("share post submit");
    }

    public SharePostSubmitEvent source(String source) {
        put("source", source);
        return this;
    }

    public SharePostSubmitEvent type(String type) {
        put("type", type);
        return this;
    }
}
