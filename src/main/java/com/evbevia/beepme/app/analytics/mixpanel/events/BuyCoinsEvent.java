/*
 * Event for a coin purchase, with chained setters for amount, price string and sku, each returning
 * this so calls can be joined.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class BuyCoinsEvent extends BaseEvent {
    public BuyCoinsEvent() {
        super("buy coins");
    }

    public BuyCoinsEvent amount(int amount) {
        put("amount", amount);
        return this;
    }

    public BuyCoinsEvent price(String price) {
        put("price", price);
        return this;
    }

    public BuyCoinsEvent sku(String sku) {
        put("sku", sku);
        return this;
    }
}
