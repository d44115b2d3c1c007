/*
 * Bare event with a caller-given name; the private constructor leaves the static newInsatnce as
 * the way to create one.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class NameEvent extends BaseEvent {

    public static NameEvent newInsatnce(String eventName) {
        return new NameEvent(eventName);
    }

    private NameEvent(String eventName) {
        super(eventName);
    }

}
