/*
 * Event for the buy-coins dialog opening; the source is required and is set in the constructor.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class BuyCoinsDialogOpenedEvent extends BaseEvent {
    public BuyCoinsDialogOpenedEvent(String source) {
        super("buy coins dialog opened");
        put("source", source);
    }
}
