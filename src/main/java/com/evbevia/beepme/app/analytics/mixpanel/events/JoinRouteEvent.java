/*
 * Builds the "join route" analytics event; its setters write a "source" property or a boolean
 * "succeed" flag through the inherited put, and each returns this so calls can chain.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class JoinRouteEvent extends BaseEvent {

    public JoinRouteEvent() {
        super("join route");
    }

    public JoinRouteEvent source(String value) {
        put("source", value);
        return this;
    }

    public JoinRouteEvent fromJoinGroupItem() {
        put("source", "join group item");
        return this;
    }

    public JoinRouteEvent fromNoActiveGroupsItem() {
        put("source", "no active groups item");
        return this;
    }

    public JoinRouteEvent succeed() {
        put("succeed", true);
        return this;
    }

    /**
     * failed writes false to the same "succeed" key that succeed writes true to, rather than using
     * a key of its own.
     */
    public JoinRouteEvent failed() {
        put("succeed", false);
        return this;
    }

}
