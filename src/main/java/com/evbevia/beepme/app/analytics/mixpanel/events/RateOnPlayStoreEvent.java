/*
 * Builds the fixed "Rate on Play Store" event; fiveStars and rateUsDialog both write the "source"
 * key with a preset label, and context adds a free-text property.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class RateOnPlayStoreEvent extends BaseEvent {
    public RateOnPlayStoreEvent() {
        super("Rate on Play Store");
    }

    public RateOnPlayStoreEvent fiveStars() {
        put("source", "5 stars screen");

        return this;
    }

    public RateOnPlayStoreEvent rateUsDialog() {
        put("source", "rate us dialog");

        return this;
    }

    public RateOnPlayStoreEvent context(String context) {
        put("context", context);
        return this;
    }
}
