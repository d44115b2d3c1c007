/*
 * Renders a network-error row in the notifications list whose retry button posts a
 * NoNetworkRetryEvent on the app bus. The list path through getView and the RecyclerView path
 * through bindViewHolder both end in the same private bind. That bind only attaches the click
 * listener, and the row holds no data of its own.
 */
package com.evbevia.beepme.ui.adapters.notifications.items;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.notifications.UserNotificationItemList;
import com.evbevia.beepme.ui.busEvents.NoNetworkRetryEvent;

public class NotificationNetworkErrorItem implements IMultipleAdapterItem {
    private static final String TAG = NotificationNetworkErrorItem.class.getSimpleName();

    @Override
    public int getItemViewType() {
        return UserNotificationItemList.ItemType.NETWORK_ERROR.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parentView) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_row_notifications_network_error, parentView, false);
        }
        bindViewHolder(new ViewHolder(convertView));
        return convertView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
        // The cast throws ClassCastException if the holder was built for another view type.
        bindViewHolder((ViewHolder) viewHolder);
    }

    /**
     * Sets a fresh listener on each bind, replacing the one left by any earlier item shown in this
     * recycled row.
     */
    private void bindViewHolder(ViewHolder viewHolder) {
        viewHolder.retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EvbeVia.BUS.post(new NoNetworkRetryEvent(1));
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.retry_button)
        Button retryButton;

        public ViewHolder(View rowView) {
            super(rowView);
            ButterKnife.bind(this, rowView);
        }
    }
}
