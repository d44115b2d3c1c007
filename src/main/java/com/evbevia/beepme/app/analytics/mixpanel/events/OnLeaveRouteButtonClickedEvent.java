/*
 * Leave route click event; leave and stay both write the "leave" key, true for leaving and false
 * for staying.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class OnLeaveRouteButtonClickedEvent extends BaseEvent {

    public OnLeaveRouteButtonClickedEvent() {
        super("leave route button clicked");
    }

    public OnLeaveRouteButtonClickedEvent leave() {
        put("leave", true);
        return this;
    }

    public OnLeaveRouteButtonClickedEvent stay() {
        put("leave", false);
        return this;
    }

}
