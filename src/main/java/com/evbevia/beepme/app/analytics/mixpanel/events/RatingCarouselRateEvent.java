/*
 * Builds the "rating carousel - rate" event, recording where it opened, its type, and rated versus
 * total profile counts.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class RatingCarouselRateEvent extends BaseEvent {

    public RatingCarouselRateEvent() {
        super("rating carousel - rate");
    }

    public RatingCarouselRateEvent openedFrom(String place) {
        put("opened from", place);
        return this;
    }

    /**
     * Maps the flag to the same two labels that the opened event's facebook and partners methods
     * use.
     */
    public RatingCarouselRateEvent isFacebook(boolean isFacebook) {
        put("carousel type", isFacebook ? "facebook friends" : "beepme partners");
        return this;
    }

    public RatingCarouselRateEvent ratedProfiles(int ratedProfiles) {
        put("rated profiles ", ratedProfiles);
        return this;
    }

    public RatingCarouselRateEvent totalProfile(int totalProfile) {
        put("total profiles ", totalProfile);
        return this;
    }
}
