/*
 * Share route button click event; fromGroupsTab and fromRouteFragment set "source" to fixed labels
 * and return this.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class OnShareRouteButtonClickedEvent extends BaseEvent {

    public OnShareRouteButtonClickedEvent() {
        super("share route button clicked");
    }

    public OnShareRouteButtonClickedEvent fromGroupsTab() {
        put("source", "groups tab");
        return this;
    }

    public OnShareRouteButtonClickedEvent fromRouteFragment() {
        put("source", "route fragment");
        return this;
    }

}
