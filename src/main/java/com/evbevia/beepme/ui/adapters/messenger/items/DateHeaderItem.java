/*
 * A date separator row in the chat message list, with view type DATE_STICKY. It labels its stored
 * date as today, yesterday, or a full date in the app locale.
 */
package com.evbevia.beepme.ui.adapters.messenger.items;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.AppLocale;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.messenger.ChatMessagesItemsList;

import org.joda.time.DateTime;
import org.joda.time.Days;

public class DateHeaderItem implements IMultipleAdapterItem {
    /**
     * The date compared against midnight today. It is not cut to midnight here.
     */
    private DateTime date;

    public DateHeaderItem(DateTime date) {
        this.date = date;
    }

    @Override
    public int getItemViewType() {
        return ChatMessagesItemsList.ItemType.DATE_STICKY.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_row_chat_date_header, parent, false);
        }
        ViewHolder holder = new ViewHolder(convertView);
        bindViewHolder(holder);
        return convertView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
        bindViewHolder((ViewHolder) viewHolder);
    }

    public void bindViewHolder(ViewHolder holder){
        // Only today's side is cut to midnight, so a date with a time of day can count one day
        // short. For example, 10:00 yesterday against 00:00 today is 14 hours, which is 0 days,
        // and shows "today".
        int daysAgo = Days.daysBetween(date, DateTime.now().withTime(0,0,0,0)).getDays();

        // A value of 0 gives today and 1 gives yesterday. Any other value, including a negative
        // count for a future date, gives the header date format in the app locale.
        if (daysAgo == 0) {
            holder.dateTextView.setText(R.string.chat_date_today);
        }
        else if (daysAgo == 1) {
            holder.dateTextView.setText(R.string.chat_date_yesterday);
        }
        else {
            holder.dateTextView.setText(date.toString(holder.itemView.getContext().getString(R.string.chat_header_date_format), AppLocale.getBeepMeLocale().getLocale()));
        }
    }

    /* Getters & Setters */

    public DateTime getDate() {
        return date;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Filled through ButterKnife.bind in the constructor below.
         */
        @BindView(R.id.date_textView) TextView dateTextView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
