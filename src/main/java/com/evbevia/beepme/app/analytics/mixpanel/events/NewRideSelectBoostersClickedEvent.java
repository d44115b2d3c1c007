/*
 * Event named "new ride - select boosters clicked" with no extra properties.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class NewRideSelectBoostersClickedEvent extends BaseEvent {

    public NewRideSelectBoostersClickedEvent() {
        super("new ride - select boosters clicked");
    }
}
