/*
 * Builds the "search select item" event; tab and type each store one caller-given string and
 * return this for chaining.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class SearchSelectItemEvent extends BaseEvent {

    public SearchSelectItemEvent() {
        super("search select item");
    }

    public SearchSelectItemEvent tab(String tab) {
        put("tab", tab);
        return this;
    }

    public SearchSelectItemEvent type(String type) {
        put("type", type);
        return this;
    }
}
