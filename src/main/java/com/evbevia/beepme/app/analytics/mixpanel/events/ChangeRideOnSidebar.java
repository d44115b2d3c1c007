/*
 * Event with a fixed name and no properties of its own beyond those track adds.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class ChangeRideOnSidebar extends BaseEvent {
    public ChangeRideOnSidebar() {
        super("Change ride on sidebar");
    }
}
