/*
 * Event with a caller-given name; type adds a "type" property and returns this.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class PointsEarnedShowEvent extends BaseEvent {

    public PointsEarnedShowEvent(String event) {
        super(event);
    }

    public PointsEarnedShowEvent type(String value) {
        put("type", value);
        return this;
    }

}
