/*
 * Builds the "share dialog show" event; source adds the origin label and returns this.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class ShareDialogShowEvent extends BaseEvent {
    public ShareDialogShowEvent() {
        super("share dialog show");
    }

    public ShareDialogShowEvent source(String source) {
        put("source", source);
        return this;
    }
}
