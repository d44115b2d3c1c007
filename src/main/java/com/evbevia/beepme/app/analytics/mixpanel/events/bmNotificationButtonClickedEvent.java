/*
 * Names the notifications-button click event and stores the notification count given to the
 * constructor.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class bmNotificationButtonClickedEvent extends BaseEvent {

    public bmNotificationButtonClickedEvent(int notificationsCount) {
        super("beepme notifications button clicked");
        put("count", notificationsCount);
    }
}
