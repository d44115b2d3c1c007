/*
 * Event for an incoming deep link, with chained setters for the referrer, the referrer package,
 * the host and whether a user is logged in (stored as "logged-in").
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class DeepLinkEvent extends BaseEvent {
    public DeepLinkEvent() {
        super("Deep-link event");
    }

    public DeepLinkEvent referrer(String referrer) {
        put("referrer", referrer);
        return this;
    }

    public DeepLinkEvent referrerPackage(String referrerPackage) {
        put("referrer package", referrerPackage);
        return this;
    }

    public DeepLinkEvent host(String host) {
        put("host", host);
        return this;
    }

    public DeepLinkEvent isLoggedIn(boolean loggedIn) {
        put("logged-in", loggedIn);
        return this;
    }
}
