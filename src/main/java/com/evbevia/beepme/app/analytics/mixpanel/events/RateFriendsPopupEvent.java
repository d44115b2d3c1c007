/*
 * Builds a caller-named event for the rate-friends popup; each method stores one property through
 * the inherited put and returns this, so calls chain in one expression.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class RateFriendsPopupEvent extends BaseEvent {
    public RateFriendsPopupEvent(String eventName) {
        super(eventName);
    }

    public RateFriendsPopupEvent source(String source) {
        put("source", source);
        return this;
    }

    /**
     * showed, dismissed and clicked share the "action" key, each with its own label.
     */
    public RateFriendsPopupEvent showed() {
        put("action", "show");
        return this;
    }

    public RateFriendsPopupEvent dismissed() {
        put("action", "dismiss");
        return this;
    }

    public RateFriendsPopupEvent clicked() {
        put("action", "click");
        return this;
    }

    public RateFriendsPopupEvent with(String type) {
        put("type", type);
        return this;
    }

    public RateFriendsPopupEvent handled(boolean handled) {
        put("handled", handled);
        return this;
    }
}
