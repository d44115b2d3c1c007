/*
 * Route notifications select event; level stores the enum constant's name under "type", so level
 * must not be null.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

import com.evbevia.beepme.model.entities.database.UserMasterRoute;

public class OnRouteNotificationSelectedEvent extends BaseEvent {

    public OnRouteNotificationSelectedEvent() {
        super("route notifications select");
    }

    public OnRouteNotificationSelectedEvent level(UserMasterRoute.NotificationLevel level) {
        put("type", level.name());
        return this;
    }
}
