/*
 * "Partner Request Dismiss" event; partners sets "source" to "partners tab" and returns this.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class PartnerRequestDismissEvent extends BaseEvent {

    public PartnerRequestDismissEvent() {
        super("Partner Request Dismiss");
    }

    public PartnerRequestDismissEvent partners() {
        put("source", "partners tab");
        return this;
    }
}
