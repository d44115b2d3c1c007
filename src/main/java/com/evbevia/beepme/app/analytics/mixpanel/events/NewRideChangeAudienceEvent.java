/*
 * "new ride - change audience" event; type stores a caller-given value under "type".
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class NewRideChangeAudienceEvent extends BaseEvent {

    public NewRideChangeAudienceEvent() {
        super("new ride - change audience");
    }

    public NewRideChangeAudienceEvent type(String value) {
        put("type", value);
        return this;
    }
}
