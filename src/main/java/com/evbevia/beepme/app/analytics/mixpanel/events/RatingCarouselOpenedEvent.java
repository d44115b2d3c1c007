/*
 * Builds the "rating carousel - opened" event; setters store one property each and return this for
 * chaining.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class RatingCarouselOpenedEvent extends BaseEvent {

    public RatingCarouselOpenedEvent() {
        super("rating carousel - opened");
    }

    public RatingCarouselOpenedEvent openedFrom(String place) {
        put("opened from", place);
        return this;
    }

    /**
     * facebook and partners both write the "carousel type" key, each with its own fixed label.
     */
    public RatingCarouselOpenedEvent facebook() {
        put("carousel type", "facebook friends");
        return this;
    }

    public RatingCarouselOpenedEvent partners() {
        put("carousel type", "beepme partners");
        return this;
    }

    public RatingCarouselOpenedEvent numOfProfiles(int count) {
        put("num of profiles", count);
        return this;
    }
}
