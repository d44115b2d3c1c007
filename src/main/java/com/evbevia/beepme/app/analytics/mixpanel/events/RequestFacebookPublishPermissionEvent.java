/*
 * Builds the "facebook publish permission request" event; onSuccess, onCancel and onError write
 * the "permission" key as "granted", "declined" or "error", so one builder records any of the
 * three outcomes.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class RequestFacebookPublishPermissionEvent extends BaseEvent {

    public RequestFacebookPublishPermissionEvent() {
        super("facebook publish permission request");
    }

    public RequestFacebookPublishPermissionEvent onSuccess() {
        put("permission", "granted");
        return this;
    }

    public RequestFacebookPublishPermissionEvent onCancel() {
        put("permission", "declined");
        return this;
    }

    public RequestFacebookPublishPermissionEvent onError() {
        put("permission", "error");
        return this;
    }

}
