/*
 * Facebook publish event; onSuccess and Failed write "shared" as "succeed" or "error", and onError
 * adds the message under a separate "error" key.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class PublishToFacebookEvent extends BaseEvent {

    public PublishToFacebookEvent() {
        super("facebook publish post");
    }

    public PublishToFacebookEvent onSuccess() {
        put("shared", "succeed");
        return this;
    }

    public PublishToFacebookEvent Failed() {
        put("shared", "error");
        return this;
    }

    public PublishToFacebookEvent onError(String error) {
        put("error", error);
        return this;
    }
}
