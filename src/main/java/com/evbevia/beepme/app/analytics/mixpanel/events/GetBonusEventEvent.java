/*
 * Event for the get-bonus option in buying coins, with chained source and type setters.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class GetBonusEventEvent extends BaseEvent {
    public GetBonusEventEvent() {
        super("buy coins - get bonus");
    }

    public GetBonusEventEvent source(String source) {
        put("source", source);
        return this;
    }

    public GetBonusEventEvent type(String type) {
        put("type", type);
        return this;
    }
}
