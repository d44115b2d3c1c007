/*
 * Bus event carrying the clicked UserNotificationItem, named by its simple class name; it also
 * offers the item's notification directly.
 */
package com.evbevia.beepme.ui.busEvents;

import com.evbevia.beepme.model.entities.database.UserNotification;
import com.evbevia.beepme.ui.adapters.notifications.items.UserNotificationItem;

public class OnClickUserNotificationEvent extends BaseEvent {

    private final UserNotificationItem notificationItem;

    public OnClickUserNotificationEvent(UserNotificationItem notificationItem) {
        super(OnClickUserNotificationEvent.class.getSimpleName());
        this.notificationItem = notificationItem;
    }

    /**
     * Delegates to the stored item on each call, so a null item throws NullPointerException here
     * rather than in the constructor.
     */
    public UserNotification getUserNotification() {
        return notificationItem.getNotification();
    }

    public UserNotificationItem getNotificationItem() {
        return notificationItem;
    }
}
