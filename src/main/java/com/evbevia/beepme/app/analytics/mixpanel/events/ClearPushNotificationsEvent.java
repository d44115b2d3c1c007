/*
 * Event for clearing push notifications, with no properties of its own.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class ClearPushNotificationsEvent extends BaseEvent {
    public ClearPushNotificationsEvent() {
        super("clear push notifications");
    }
}
