/*
 * Builds the "Rating Screen Showed" event; each of the five methods writes the "rating" key with a
 * fixed label from "1 star" to "5 stars", singular only for one.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class RatingScreenShowedEvent extends BaseEvent {
    public RatingScreenShowedEvent() {
        super("Rating Screen Showed");
    }

    public RatingScreenShowedEvent oneStar() {
        put("rating", "1 star");
        return this;
    }

    public RatingScreenShowedEvent twoStars() {
        put("rating", "2 stars");
        return this;
    }

    public RatingScreenShowedEvent threeStars() {
        put("rating", "3 stars");
        return this;
    }

    public RatingScreenShowedEvent fourStars() {
        put("rating", "4 stars");
        return this;
    }

    public RatingScreenShowedEvent fiveStars() {
        put("rating", "5 stars");
        return this;
    }
}
