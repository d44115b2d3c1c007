/*
 * Builds the "rate us dialog opened" event; source adds the caller's origin label and returns this
 * for chaining.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class RateUsDialogOpenedEvent extends BaseEvent {

    public RateUsDialogOpenedEvent() {
        super("rate us dialog opened");
    }

    public RateUsDialogOpenedEvent source(String source) {
        put("source", source);
        return this;
    }
}
