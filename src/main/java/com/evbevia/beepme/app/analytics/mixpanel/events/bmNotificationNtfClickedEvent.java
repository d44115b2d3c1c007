/*
 * Turns a clicked in-app notification into an analytics event that holds its type and, when
 * present, its message case.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

import com.evbevia.beepme.model.entities.database.UserNotification;
import com.evbevia.beepme.model.pushMessages.actives.NewMatchPushHandler;

public class bmNotificationNtfClickedEvent extends BaseEvent {

    public bmNotificationNtfClickedEvent(UserNotification notification) {
        super("in-app notification clicked");

        String type = notification.getNotificationType();

        // Every type for which isMatchMessage returns true is grouped under any-match. Other types
        // are sent exactly as stored.
        put("notification_type", NewMatchPushHandler.isMatchMessage(type) ? "any-match" : type);

        String ntfCase = notification.getMessageCase();
        // When the notification has no message case, the ab test property is left out entirely
        // rather than sent empty.
        if (ntfCase != null) {
            put("notification ab test", ntfCase);
        }
    }
}
