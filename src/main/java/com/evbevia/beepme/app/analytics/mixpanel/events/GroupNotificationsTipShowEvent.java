/*
 * Event for the group notifications tip being shown, with no properties of its own.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class GroupNotificationsTipShowEvent extends BaseEvent {
    public GroupNotificationsTipShowEvent() {
        super("group notifications tip show");
    }
}
