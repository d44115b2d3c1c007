/*
 * Builds the "update Application" event; notification and notSupportedDialog each write the
 * "source" key with a fixed label and return this.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class UpdateAppEvent extends BaseEvent {
    public UpdateAppEvent() {
        super("update Application");
    }

    public UpdateAppEvent notification() {
        put("source", "notification");

        return this;
    }

    public UpdateAppEvent notSupportedDialog() {
        put("source", "app not supported dialog");

        return this;
    }
}
