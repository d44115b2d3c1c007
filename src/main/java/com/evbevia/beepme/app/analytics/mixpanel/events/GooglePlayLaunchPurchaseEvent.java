/*
 * Event for starting a Play purchase, with the source set in the constructor and chained setters
 * for sku, context and type.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class GooglePlayLaunchPurchaseEvent extends BaseEvent {
    public GooglePlayLaunchPurchaseEvent(String source) {
        super("google play launch purchase");
        put("source", source);
    }

    public GooglePlayLaunchPurchaseEvent sku(String sku) {
        put("sku", sku);
        return this;
    }

    public GooglePlayLaunchPurchaseEvent context(String context) {
        put("context", context);
        return this;
    }

    public GooglePlayLaunchPurchaseEvent type(String type) {
        put("type", type);
        return this;
    }
}
