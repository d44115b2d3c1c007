/*
 * Builds the "User profile popup show" event with platform preset; source and user add the
 * caller's origin label and the user ID, each returning this.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class UserProfileOpenedEvent extends BaseEvent {
    public UserProfileOpenedEvent() {
        super("User profile popup show");

        put("platform", "android");
    }

    public UserProfileOpenedEvent source(String source) {
        put("source", source);

        return this;
    }

    public UserProfileOpenedEvent user(String user) {
        put("user ID", user);

        return this;
    }
}
