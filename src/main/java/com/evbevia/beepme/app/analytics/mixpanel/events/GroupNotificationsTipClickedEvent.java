/*
 * Event for a click on the group notifications tip, with no properties of its own.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class GroupNotificationsTipClickedEvent extends BaseEvent {
    public GroupNotificationsTipClickedEvent() {
        super("group notifications tip clicked");
    }
}
