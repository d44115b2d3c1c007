/*
 * Builds the "contact" event with platform, source and method all fixed at construction.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class UserProfileContactEvent extends BaseEvent {

    public UserProfileContactEvent() {
        super("contact");

        put("platform", "android");
        put("source", "profile screen");
        put("method", "facebook message");
    }

}
