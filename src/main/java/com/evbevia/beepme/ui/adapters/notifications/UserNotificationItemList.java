/*
 * Holds the rows of the notifications list and offers helpers that insert or remove specific row
 * kinds. The ordinals of ItemType serve as view type ids: items report them and the adapter turns
 * them back into constants, so the enum order must stay in step on both sides.
 */
package com.evbevia.beepme.ui.adapters.notifications;

import com.evbevia.beepme.model.entities.database.UserNotification;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.notifications.items.NotificationNetworkErrorItem;
import com.evbevia.beepme.ui.adapters.notifications.items.UserNotificationFacebookLikeItem;
import com.evbevia.beepme.ui.adapters.notifications.items.UserNotificationItem;
import com.evbevia.beepme.ui.adapters.notifications.items.UserNotificationNoNotificationsItem;

public class UserNotificationItemList extends IMultipleAdapterItem.List {
    public enum ItemType {
        NO_NOTIFICATIONS, NOTIFICATION, TIP, NETWORK_ERROR, FACEBOOK_LIKE
    }

    /**
     * One type per constant, five in all; adding a constant raises the count.
     */
    @Override
    public int getItemTypeCount() {
        return ItemType.values().length;
    }

    /**
     * An empty batch adds nothing. Otherwise the items go into a temporary list first, so a single
     * addAll keeps them in their given order starting at atIndex.
     */
    public void addNotifications(UserNotification.List notifications, int atIndex) {
        if (!notifications.isEmpty()) {
            IMultipleAdapterItem.List itemList = new UserNotificationItemList();

            for (UserNotification notification : notifications) {
                itemList.add(new UserNotificationItem(notification));
            }

            this.addAll(atIndex, itemList);
        }
    }

    public void addNoNotifications(int atIndex) {
        this.add(atIndex, new UserNotificationNoNotificationsItem());
    }

    /**
     * Removes only the first Facebook like row and returns the index it had, or -1 when there is
     * none.
     */
    public int removeFacebookLikeItem() {
        for (int i = 0; i < this.size(); i++) {
            if (this.get(i) instanceof UserNotificationFacebookLikeItem) {
                this.remove(i);
                return i;
            }
        }

        return -1;
    }

    public void addNetworkError() {
        this.add(new NotificationNetworkErrorItem());
    }
}
