/*
 * Route notifications button click event; fromRouteFragment and fromGroupsTab each set "source" to
 * a fixed screen label and return this for chaining.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class OnRouteNotificationButtonClickedEvent extends BaseEvent {

    public OnRouteNotificationButtonClickedEvent() {
        super("route notifications button clicked");
    }

    public OnRouteNotificationButtonClickedEvent fromRouteFragment() {
        put("source", "route fragment");
        return this;
    }

    public OnRouteNotificationButtonClickedEvent fromGroupsTab() {
        put("source", "groups tab");
        return this;
    }

}
