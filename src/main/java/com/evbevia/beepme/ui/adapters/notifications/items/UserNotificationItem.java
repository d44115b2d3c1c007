/*
 * Shows one user notification as a list row: avatar, HTML text, time since sending, and a
 * background and time style that mark it opened or not. getView and the RecyclerView
 * bindViewHolder both end in one private bind that fills every view from the wrapped
 * UserNotification. A tap posts an OnClickUserNotificationEvent that carries this item, and
 * receivers reach the data through getNotification().
 */
package com.evbevia.beepme.ui.adapters.notifications.items;

import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.AppLocale;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.model.entities.database.UserNotification;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.notifications.UserNotificationItemList;
import com.evbevia.beepme.ui.busEvents.OnClickUserNotificationEvent;
import com.evbevia.beepme.ui.views.CircularImageView;
import com.evbevia.beepme.util.MyDateUtils;
import com.bumptech.glide.Glide;

public class UserNotificationItem implements IMultipleAdapterItem {
    /**
     * Set once in the constructor. Every bind reads its current state, so a changed opened flag
     * shows on the next bind.
     */
    private UserNotification notification;

    public UserNotificationItem(UserNotification notification) {
        this.notification = notification;
    }

    @Override
    public int getItemViewType() {
        return UserNotificationItemList.ItemType.NOTIFICATION.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parentView) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_row_user_notification, parentView, false);
        }

        bindViewHolder(new ViewHolder(convertView));

        return convertView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
        bindViewHolder((ViewHolder) viewHolder);
    }

    private void bindViewHolder(ViewHolder viewHolder) {
        // The event carries the item itself rather than a position, so a handler gets the
        // notification this row was bound to.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EvbeVia.BUS.post(new OnClickUserNotificationEvent(UserNotificationItem.this));
            }
        });

        // Both branches set the background, the time color and the typeface, so a recycled row
        // never keeps the styling of the notification it showed before.
        if (notification.isOpened()) {
            viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.opened_user_notification));
            viewHolder.notificationSentTime.setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.opened_user_notification_text_color));
            viewHolder.notificationSentTime.setTypeface(EvbeVia.assets().getRegularTypeface());
        } else {
            viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.unopened_user_notification));
            viewHolder.notificationSentTime.setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.unopened_user_notification_text_color));
            viewHolder.notificationSentTime.setTypeface(EvbeVia.assets().getBoldTypeface());
        }

        // The placeholder also covers failed loads, and dontAnimate skips the crossfade. If Glide
        // refuses the request with either caught exception, binding continues without the image
        // load.
        try {
            Glide.with(viewHolder.itemView.getContext()).load(notification.getImageUrl())
                    .placeholder(R.drawable.ic_profile_male_placeholder)
                    .error(R.drawable.ic_profile_male_placeholder)
                    .dontAnimate()
                    .into(viewHolder.notificationImage);
        } catch (IllegalArgumentException | IllegalStateException e) {

        }

        // API 24 and later use the overload that takes flags; older versions have only the
        // single-argument form. The RTL prefix is joined before parsing, so it becomes part of the
        // HTML input.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            viewHolder.notificationText.setText(Html.fromHtml(AppLocale.getRtlPrefix() + notification.getText(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            //noinspection deprecation
            viewHolder.notificationText.setText(Html.fromHtml(AppLocale.getRtlPrefix() + notification.getText()));
        }

        // Seconds are turned into milliseconds with a long multiply. For example, 3,000,000
        // seconds gives 3,000,000,000 ms, which would wrap past Integer.MAX_VALUE in int
        // arithmetic.
        viewHolder.notificationSentTime.setText(MyDateUtils.formatTimeAgo(notification.getSentSecondsAgo() * 1000L, 0L, DateUtils.WEEK_IN_MILLIS, viewHolder.itemView.getResources()));
        viewHolder.debugText.setVisibility(View.GONE);
    }

    /**
     * Lets handlers of the click event, which carries this item, reach its notification.
     */
    public UserNotification getNotification() {
        return notification;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.notification_imageView)
        CircularImageView notificationImage;

        @BindView(R.id.notification_textView)
        TextView notificationText;

        @BindView(R.id.notification_sent_time_textView)
        TextView notificationSentTime;

        @BindView(R.id.notification_debug_textView)
        TextView debugText;

        public ViewHolder(View rowView) {
            super(rowView);
            ButterKnife.bind(this, rowView);
        }
    }
}
