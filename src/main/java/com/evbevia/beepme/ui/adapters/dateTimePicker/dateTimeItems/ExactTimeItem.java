/*
 * Shows an hour and minute stepper row and keeps a Joda DateTime in step with what it shows.
 * getView inflates the row, stores a new ViewHolder and binds it. Binding wires four arrow buttons
 * that change the working hour and minute, rewrite dateTime through updateTimeText and report the
 * item's view type to the listener. dateTime and listener have to be set before binding, and
 * updateTimeText writes into the holder stored by getView.
 */
package com.evbevia.beepme.ui.adapters.dateTimePicker.dateTimeItems;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;

import org.joda.time.DateTime;

/**
 * Item with exact time picker
 */

public class ExactTimeItem extends AbstractTimeItem {

    private static final String TAG = ExactTimeItem.class.getSimpleName();

    /**
     * Holder kept from getView; updateTimeText writes its digits here, not into a holder passed to
     * bindViewHolder.
     */
    private ViewHolder viewHolder;

    /**
     * Current picked time. Each press swaps in a copy with the new hour and minute, and each
     * binding reads the hour and minute back from it.
     */
    DateTime dateTime;
    private int hour;
    private int minute;

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        View layout = inflater.inflate(R.layout.list_row_exact_time_item, null);
        viewHolder = new ViewHolder(layout);
        bindViewHolder(viewHolder);
        return layout;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
        bindViewHolder((ViewHolder) viewHolder);
    }

    private void bindViewHolder(final ViewHolder viewHolder) {

        viewHolder.hoursUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hour 23 plus one wraps to 0; only the hour field changes, so the date stays the
                // same.
                hour++;
                if (hour > 23) {
                    hour = 0;
                }
                updateTimeText();
                // The listener gets the view type, which is the enum ordinal, not a list position.
                listener.onItemClicked(getItemViewType());
            }
        });
        viewHolder.hoursDownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hour 0 minus one gives -1, which wraps to 23.
                hour--;
                if (hour == -1) {
                    hour = 23;
                }
                updateTimeText();
                listener.onItemClicked(getItemViewType());
            }
        });
        viewHolder.minutesUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Minutes move in steps of five. From 55 the sum 60 wraps to 0, and an off-step
                // minute such as 58 reaches 63 and also wraps to 0.
                minute = minute + 5;
                if (minute >= 60) {
                    minute = 0;
                }
                updateTimeText();
                listener.onItemClicked(getItemViewType());
            }
        });
        viewHolder.minutesDownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From 0 the result -5 wraps to 55; from 3 the result -2 also wraps to 55.
                minute = minute - 5;
                if (minute < 0) {
                    minute = 55;
                }
                updateTimeText();
                listener.onItemClicked(getItemViewType());

            }
        });

        // Update view hour and minute values before print time
        hour = dateTime.getHourOfDay();
        // Reloaded on every binding, so earlier presses survive a rebind only through dateTime.
        minute = dateTime.getMinuteOfHour();
        updateTimeText();

        if (selected) {
            viewHolder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selectedIcon.setVisibility(View.GONE);
        }
    }

    private void updateTimeText() {
        // DateTime is immutable, so the with calls return a new instance that replaces the field.
        // HH and mm give two-digit 24-hour text, so 7:05 shows as 07 and 05.
        dateTime = dateTime.withHourOfDay(hour).withMinuteOfHour(minute);
        viewHolder.hoursText.setText(dateTime.toString("HH"));
        viewHolder.minutesText.setText(dateTime.toString("mm"));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.hoursUp)
        ImageView hoursUpButton;

        @BindView(R.id.hoursText)
        TextView hoursText;

        @BindView(R.id.hoursDown)
        ImageView hoursDownButton;

        @BindView(R.id.minutesUp)
        ImageView minutesUpButton;

        @BindView(R.id.minutesText)
        TextView minutesText;

        @BindView(R.id.minutesDown)
        ImageView minutesDownButton;

        @BindView(R.id.selectedIcon)
        ImageView selectedIcon;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
