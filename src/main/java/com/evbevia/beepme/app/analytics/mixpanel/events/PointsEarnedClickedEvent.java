/*
 * Event with a caller-given name; type adds a "type" property and returns this.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class PointsEarnedClickedEvent extends BaseEvent {

    public PointsEarnedClickedEvent(String name) {
        super(name);
    }

    public PointsEarnedClickedEvent type(String value) {
        put("type", value);
        return this;
    }
}
