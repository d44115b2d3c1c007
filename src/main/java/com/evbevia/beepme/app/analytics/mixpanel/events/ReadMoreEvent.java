/*
 * Builds the "read more clicked" event; source adds the caller's origin label and returns this.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class ReadMoreEvent extends BaseEvent {

    public ReadMoreEvent() {
        super("read more clicked");
    }

    public ReadMoreEvent source(String source) {
        put("source", source);
        return this;
    }
}
