/*
 * Landing page click event; onGoogle and onFacebook each set "source" to a fixed provider label
 * and return this for chaining.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class LandingPageButtonClickedEvent extends BaseEvent {

    public LandingPageButtonClickedEvent() {
        super("landing page button clicked");
    }

    public LandingPageButtonClickedEvent onGoogle() {
        put("source", "google");
        return this;
    }

    public LandingPageButtonClickedEvent onFacebook() {
        put("source", "facebook");
        return this;
    }

}
