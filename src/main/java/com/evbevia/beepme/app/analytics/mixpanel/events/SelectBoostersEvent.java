/*
 * Builds the "select boosters" event; type, action and source each store one caller-given string
 * under the matching key and return this for chaining.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class SelectBoostersEvent extends BaseEvent {

    public SelectBoostersEvent() {
        super("select boosters");
    }

    public SelectBoostersEvent type(String type) {
        put("type", type);
        return this;
    }

    public SelectBoostersEvent action(String action) {
        put("action", action);
        return this;
    }

    public SelectBoostersEvent source(String source) {
        put("source", source);
        return this;
    }
}
