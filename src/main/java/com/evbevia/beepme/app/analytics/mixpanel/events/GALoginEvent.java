/*
 * Event with a fixed name and no properties of its own.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class GALoginEvent extends BaseEvent {
    public GALoginEvent() {
        super("ga login");
    }
}
