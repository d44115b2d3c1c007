/*
 * "Partner confirm" event; partners sets "source" to "partners tab" and returns this.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class PartnerRequestConfirmEvent extends BaseEvent {

    public PartnerRequestConfirmEvent() {
        super("Partner confirm");
    }

    public PartnerRequestConfirmEvent partners() {
        put("source", "partners tab");
        return this;
    }
}
