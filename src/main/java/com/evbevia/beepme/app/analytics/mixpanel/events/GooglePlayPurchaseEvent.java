/*
 * Event for a finished Play purchase, with source and type set in the constructor and chained
 * setters for sku, order id and context.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class GooglePlayPurchaseEvent extends BaseEvent {
    public GooglePlayPurchaseEvent(String source, String type) {
        super("google play purchase");
        put("source", source);
        put("type", type);
    }

    public GooglePlayPurchaseEvent sku(String sku) {
        put("sku", sku);
        return this;
    }

    public GooglePlayPurchaseEvent orderId(String orderId) {
        put("order id", orderId);
        return this;
    }

    public GooglePlayPurchaseEvent context(String context) {
        put("context", context);
        return this;
    }

}
