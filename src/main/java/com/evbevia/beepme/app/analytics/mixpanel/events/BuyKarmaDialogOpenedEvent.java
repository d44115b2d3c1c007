/*
 * Event for the buy-karma dialog opening; the source is required and is set in the constructor.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class BuyKarmaDialogOpenedEvent extends BaseEvent {
    public BuyKarmaDialogOpenedEvent(String source) {
        super("buy karma dialog - opened");
        put("source", source);
    }
}
