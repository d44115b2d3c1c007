/*
 * Builds the "user profile visible tab" event; four methods each write the "tab" key with a fixed
 * label.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class UserProfileVisibleTabEvent extends BaseEvent {

    public UserProfileVisibleTabEvent() {
        super("user profile visible tab");
    }

    public UserProfileVisibleTabEvent activities() {
        put("tab", "activities");
        return this;
    }

    public UserProfileVisibleTabEvent ratings() {
        put("tab", "ratings");
        return this;
    }

    public UserProfileVisibleTabEvent partners() {
        put("tab", "partners");
        return this;
    }

    /**
     * Returns the BaseEvent type, unlike the others, so no subclass method can be chained after
     * it.
     */
    public BaseEvent score() {
        put("tab", "score");
        return this;
    }
}
