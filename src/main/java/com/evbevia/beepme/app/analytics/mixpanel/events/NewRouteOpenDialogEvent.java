/*
 * "New route open dialog" event; newRoute sets nothing and just returns this.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class NewRouteOpenDialogEvent extends BaseEvent {

    public NewRouteOpenDialogEvent() {
        super("New route open dialog");
    }

    public BaseEvent newRoute() {
        return this;
    }
}
