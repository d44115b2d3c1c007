/*
 * Notification event named "ntf_opened" that uses the parent's null-skipping setters.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class NotificationOpenedEvent extends NotificationEvent {
    public NotificationOpenedEvent() {
        super("ntf_opened");
    }
}
