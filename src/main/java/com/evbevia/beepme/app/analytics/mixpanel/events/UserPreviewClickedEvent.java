/*
 * Wraps the "mr user preview clicked" event, adding no properties of its own.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class UserPreviewClickedEvent extends BaseEvent {
    public UserPreviewClickedEvent() {
        super("mr user preview clicked");
    }
}
