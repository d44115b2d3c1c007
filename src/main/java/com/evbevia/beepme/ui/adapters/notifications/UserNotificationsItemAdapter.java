/*
 * Creates the ViewHolder for each kind of notifications row and passes the
 * UserNotificationItemList to the base adapter. The view type number it receives is an ItemType
 * ordinal, which is turned back into the enum. Each case inflates the same layout that the
 * matching item's getView uses, so both paths produce compatible rows.
 */
package com.evbevia.beepme.ui.adapters.notifications;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.adapters.AbstractMultipleItemsRecyclerViewAdapter;
import com.evbevia.beepme.ui.adapters.notifications.items.NotificationNetworkErrorItem;
import com.evbevia.beepme.ui.adapters.notifications.items.NotificationTipItem;
import com.evbevia.beepme.ui.adapters.notifications.items.UserNotificationFacebookLikeItem;
import com.evbevia.beepme.ui.adapters.notifications.items.UserNotificationItem;
import com.evbevia.beepme.ui.adapters.notifications.items.UserNotificationNoNotificationsItem;

public class UserNotificationsItemAdapter extends AbstractMultipleItemsRecyclerViewAdapter {

    public UserNotificationsItemAdapter(UserNotificationItemList items) {
        super(items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An ordinal outside the enum throws ArrayIndexOutOfBoundsException; for example, viewType
        // 4 maps to FACEBOOK_LIKE and 5 is out of range.
        UserNotificationItemList.ItemType itemType = UserNotificationItemList.ItemType.values()[viewType];

        RecyclerView.ViewHolder viewHolder;

        // Every layout is inflated with attachToRoot false, because RecyclerView attaches the row
        // itself.
        switch (itemType) {
            case NOTIFICATION:
                viewHolder = new UserNotificationItem.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_user_notification, parent, false));
                break;
            case TIP:
                viewHolder = new NotificationTipItem.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_notification_tip, parent, false));
                break;
            case NETWORK_ERROR:
                viewHolder = new NotificationNetworkErrorItem.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_notifications_network_error, parent, false));
                break;
            case FACEBOOK_LIKE:
                viewHolder = new UserNotificationFacebookLikeItem.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_user_notification_fb_like, parent, false));
                break;
            // The default branch ensures viewHolder is assigned on every path, so the method
            // always returns a holder.
            case NO_NOTIFICATIONS:
            default:
                viewHolder = new UserNotificationNoNotificationsItem.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_user_notification_no_notifications, parent, false));
                break;

        }
        return viewHolder;
    }
}
