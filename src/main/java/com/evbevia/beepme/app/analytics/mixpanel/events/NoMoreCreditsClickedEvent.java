/*
 * Event with a caller-given name; type adds a "type" property and returns this for chaining.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class NoMoreCreditsClickedEvent extends BaseEvent {

    public NoMoreCreditsClickedEvent(String eventName) {
        super(eventName);
    }

    public NoMoreCreditsClickedEvent type(String value) {
        put("type", value);
        return this;
    }
}
