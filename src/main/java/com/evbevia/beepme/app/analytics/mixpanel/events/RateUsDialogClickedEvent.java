/*
 * Builds the "rate us dialog clicked" event, with chained setters that each store one property and
 * return this.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class RateUsDialogClickedEvent extends BaseEvent {

    public RateUsDialogClickedEvent() {
        super("rate us dialog clicked");
    }

    public RateUsDialogClickedEvent clickOn(String action) {
        put("action", action);
        return this;
    }

    /**
     * Takes the star count as a string, not a number, so the caller decides its format.
     */
    public RateUsDialogClickedEvent stars(String stars) {
        put("stars", stars);
        return this;
    }

    public RateUsDialogClickedEvent title(String title) {
        put("title", title);
        return this;
    }

    public RateUsDialogClickedEvent description(String description) {
        put("description", description);
        return this;
    }

    public RateUsDialogClickedEvent success(boolean success) {
        put("success", success);
        return this;
    }
}
