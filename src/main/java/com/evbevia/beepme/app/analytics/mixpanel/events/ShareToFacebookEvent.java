/*
 * Builds the "share to facebook" event; post and shareYourRideNotification set the type and
 * source, and success, cancel and error each write the "status" key to record the outcome.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

import com.facebook.FacebookException;

public class ShareToFacebookEvent extends BaseEvent {

    public ShareToFacebookEvent() {
        super("share to facebook");
    }

    public ShareToFacebookEvent post() {
        put("type", "post");

        return this;
    }

    public ShareToFacebookEvent shareYourRideNotification() {
        put("source", "share your ride ntf");

        return this;
    }

    public ShareToFacebookEvent success(String fbPostId) {
        put("status", "success");
        put("fb post id", fbPostId);

        return this;
    }

    public ShareToFacebookEvent cancel() {
        put("status", "cancel");

        return this;
    }

    /**
     * Reads the exception's localized message, so e must not be null.
     */
    public ShareToFacebookEvent error(FacebookException e) {
        put("status", "error");
        put("error reason", e.getLocalizedMessage());

        return this;
    }
}
