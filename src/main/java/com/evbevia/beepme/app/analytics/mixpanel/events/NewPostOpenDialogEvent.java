/*
 * "New post open dialog" event in which every ride-kind method writes the same value to both "ride
 * type" and "source".
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class NewPostOpenDialogEvent extends BaseEvent {

    public NewPostOpenDialogEvent() {
        super("New post open dialog");
    }

    /**
     * The offer properties are put first, then the parent's driver runs. Its BaseEvent result is
     * returned, so further chaining only reaches BaseEvent methods.
     */
    @Override
    public BaseEvent driver() {
        put("ride type", "offer");
        put("source", "offer");
        return super.driver();
    }

    @Override
    public BaseEvent passenger() {
        put("ride type", "find");
        put("source", "find");
        return super.passenger();
    }

    public NewPostOpenDialogEvent frequent() {
        put("ride type", "frequent");
        put("source", "frequent");
        return this;
    }

    /**
     * "no routes" holds the negation of the argument: route(false) records "no routes" as true.
     */
    public NewPostOpenDialogEvent route(boolean routesExists) {
        put("ride type", "route");
        put("source", "route");
        put("no routes", !routesExists);
        return this;
    }

}
