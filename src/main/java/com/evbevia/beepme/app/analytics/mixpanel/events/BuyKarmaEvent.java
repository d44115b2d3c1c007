/*
 * Karma purchase event whose name is chosen by the caller, with chained amount and sku setters.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class BuyKarmaEvent extends BaseEvent {
    public BuyKarmaEvent(String name) {
        super(name);
    }

    public BuyKarmaEvent amount(int amount) {
        put("amount", amount);
        return this;
    }

    public BuyKarmaEvent sku(String sku) {
        put("sku", sku);
        return this;
    }
}
