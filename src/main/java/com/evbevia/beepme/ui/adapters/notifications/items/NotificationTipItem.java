/*
 * Shows a static tip row in the notifications list. The layout carries all the content, so binding
 * changes nothing and the holder has no bound fields.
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

public class NotificationTipItem implements IMultipleAdapterItem {
    private static final String TAG = NotificationTipItem.class.getSimpleName();

    @Override
    public int getItemViewType() {
        return UserNotificationItemList.ItemType.TIP.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parentView) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_row_notification_tip, parentView, false);
        }
        // Still wraps the view in a holder and binds it, like the other items, even though the
        // bind does nothing.
        bindViewHolder(new ViewHolder(convertView));
        return convertView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
        // Casts to this item's holder, which fails for a holder of another view type.
        bindViewHolder((ViewHolder) viewHolder);
    }

    private void bindViewHolder(ViewHolder viewHolder) {
    }

    /**
     * Has no annotated fields, so ButterKnife.bind has nothing to fill.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View rowView) {
            super(rowView);
            ButterKnife.bind(this, rowView);
        }
    }
}
