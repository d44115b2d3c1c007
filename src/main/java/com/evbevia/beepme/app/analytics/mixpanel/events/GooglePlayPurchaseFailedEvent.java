/*
 * Event for a failed Play purchase, with the source set in the constructor and chained setters for
 * sku, an error string and context.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class GooglePlayPurchaseFailedEvent extends BaseEvent {
    public GooglePlayPurchaseFailedEvent(String source) {
        super("google play purchase failed");
        put("source", source);
    }

    public GooglePlayPurchaseFailedEvent sku(String sku) {
        put("sku", sku);
        return this;
    }

    public GooglePlayPurchaseFailedEvent error(String error) {
        put("error", error);
        return this;
    }

    public GooglePlayPurchaseFailedEvent context(String context) {
        put("context", context);
        return this;
    }
}
