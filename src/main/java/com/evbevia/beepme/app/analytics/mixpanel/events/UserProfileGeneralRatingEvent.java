/*
 * Builds the "general rating" event with platform and source preset; stars adds the chosen rating.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class UserProfileGeneralRatingEvent extends BaseEvent {
    public UserProfileGeneralRatingEvent() {
        super("general rating");

        put("platform", "android");
        put("source", "profile screen");
    }

    public UserProfileGeneralRatingEvent stars(int rating) {
        // Example: 1 gives "1 star", 4 gives "4 stars".
        put("stars", rating == 1 ? "1 star" : rating + " stars");

        return this;
    }
}
