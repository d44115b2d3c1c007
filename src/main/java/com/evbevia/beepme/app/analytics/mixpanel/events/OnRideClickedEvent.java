/*
 * "Rides" click event in which every setter writes only the "source" key.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class OnRideClickedEvent extends BaseEvent {

    public OnRideClickedEvent() {
        super("Rides");
    }

    public OnRideClickedEvent active() {
        put("source", "active");
        return this;
    }

    public OnRideClickedEvent partners() {
        put("source", "partners");
        return this;
    }

    /**
     * route(true) records "departing" and route(false) records "returning".
     */
    public OnRideClickedEvent route(boolean isDeparting) {
        put("source", isDeparting ? "departing" : "returning");
        return this;
    }
}
