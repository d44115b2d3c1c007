/*
 * Event whose name the caller supplies. showed, clicked and dismissed each set "action" to a fixed
 * verb, and source adds a free-text source.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class MissingPhoneEvent extends BaseEvent {

    public MissingPhoneEvent(String name) {
        super(name);
    }

    public MissingPhoneEvent showed() {
        put("action", "show");
        return this;
    }

    public MissingPhoneEvent clicked() {
        put("action", "click");
        return this;
    }

    public MissingPhoneEvent dismissed() {
        put("action", "dismiss");
        return this;
    }

    public MissingPhoneEvent source(String value) {
        put("source", value);
        return this;
    }

}
