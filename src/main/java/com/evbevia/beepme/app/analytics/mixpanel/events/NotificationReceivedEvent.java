/*
 * Notification event named "ntf_received" that uses the parent's null-skipping setters.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class NotificationReceivedEvent extends NotificationEvent {
    public NotificationReceivedEvent() {
        super("ntf_received");
    }
}
