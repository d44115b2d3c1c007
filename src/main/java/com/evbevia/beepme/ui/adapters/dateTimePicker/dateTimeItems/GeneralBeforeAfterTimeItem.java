/*
 * Shows a header and an hour spinner, and remembers the chosen hour and the label of its entry.
 * getView inflates the row and binds a new holder. Binding seeds the hour from dateTime the first
 * time, selects that spinner position, and reports later changes to the listener with the item's
 * view type. The spinner position is taken as the hour.
 */
package com.evbevia.beepme.ui.adapters.dateTimePicker.dateTimeItems;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;

import org.joda.time.DateTime;

/**
 * Item with spinner and text. Spinner is used to choose the hour before or after which time is shown.
 */

public class GeneralBeforeAfterTimeItem extends AbstractTimeItem {

    private static final String TAG = GeneralBeforeAfterTimeItem.class.getSimpleName();

    /**
     * Hour selected on spinner
     */
    private int hour = -1;

    /**
     * Has to be set before the first binding, while hour is still -1, because its hour of day
     * seeds the spinner.
     */
    private DateTime dateTime;

    /**
     * Label of the spinner entry at the current hour, refreshed on binding and on each real
     * change.
     */
    private String selectedText;

    /**
     * Zero leaves the header with the text it already has.
     */
    private int headerResId;


    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        View layout = inflater.inflate(R.layout.list_row_general_before_after_time_item, null);

        bindViewHolder(new ViewHolder(layout));

        return layout;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder h) {
        bindViewHolder((ViewHolder) h);
    }

    private void bindViewHolder(final ViewHolder holder) {

        if (headerResId != 0) {
            holder.header.setText(headerResId);
        }
        // Take the hour of the date time when no hour was selected yet
        hour = hour == -1 ? dateTime.getHourOfDay() : hour;
        // The hour is used as the position; with dateTime at 14:30 and hour still -1, position 14
        // is selected.
        holder.hoursSpinner.setSelection(hour);
        selectedText = holder.hoursSpinner.getSelectedItem().toString();

        holder.hoursSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                // Spinners also call onItemSelected for selections set in code. Comparing with the
                // stored hour skips those, so the listener fires only when the user picks a
                // different hour.
                if (hour != holder.hoursSpinner.getSelectedItemPosition()) {
                    hour = holder.hoursSpinner.getSelectedItemPosition();
                    selectedText = holder.hoursSpinner.getSelectedItem().toString();
                    listener.onItemClicked(getItemViewType());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        if (selected) {
            holder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.selectedIcon.setVisibility(View.GONE);
        }
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.selectedIcon)
        ImageView selectedIcon;

        @BindView(R.id.hourSpinner)
        Spinner hoursSpinner;

        @BindView(R.id.header)
        TextView header;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
