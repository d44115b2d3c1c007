/*
 * Shows the fixed empty-state row of the notifications list. All its content comes from the
 * layout, so neither path binds any data.
 */
package com.evbevia.beepme.ui.adapters.notifications.items;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.notifications.UserNotificationItemList;

public class UserNotificationNoNotificationsItem implements IMultipleAdapterItem {

    @Override
    public int getItemViewType() {
        return UserNotificationItemList.ItemType.NO_NOTIFICATIONS.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parentView) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_row_user_notification_no_notifications, parentView, false);
        }

        // Unlike the other items, getView does not wrap the view in a holder, because there is
        // nothing to bind.
        return convertView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {

    }

    /**
     * Holder the adapter builds for the NO_NOTIFICATIONS and default cases; it has no fields to
     * fill.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View rowView) {
            super(rowView);
            ButterKnife.bind(this, rowView);
        }
    }
}
