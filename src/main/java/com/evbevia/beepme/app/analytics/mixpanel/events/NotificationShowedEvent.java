/*
 * Notification event named "ntf_showed" that uses the parent's null-skipping setters.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class NotificationShowedEvent extends NotificationEvent {
    public NotificationShowedEvent() {
        super("ntf_showed");
    }
}
