/*
 * Shows two hour spinners for the start and end of a time range, and keeps both hours and their
 * entry labels. getView inflates the row and binds a new holder. Binding seeds the from hour with
 * the hour of dateTime and the to hour with the hour one later, selects those positions, and gives
 * each spinner a listener that stores a real change and reports the item's view type. The two
 * hours are stored separately, so a later pick can put the end before the start.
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
 * Item with two spinners that are used to choose the hours from and to.
 */

public class GeneralBetweenTimeItem extends AbstractTimeItem {

    private static final String TAG = GeneralBetweenTimeItem.class.getSimpleName();

    /**
     * Hour from is selected
     */
    private int fromHour = -1;

    /**
     * Hour to is selected
     */
    private int toHour = -1;

    /**
     * Has to be set before the first binding, while either hour is still -1, because both defaults
     * come from it.
     */
    private DateTime dateTime;

    /**
     * Label of the from spinner entry, refreshed on binding and on each change.
     */
    private String fromText;

    /**
     * Label of the to spinner entry, refreshed on binding and on each change.
     */
    private String toText;

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        View layout = inflater.inflate(R.layout.list_row_general_between_time_item, null);

        bindViewHolder(new ViewHolder(layout));

        return layout;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder h) {
        bindViewHolder((ViewHolder) h);
    }

    private void bindViewHolder(final ViewHolder holder) {

        // Take the hour of the date time when no from hour was selected yet
        fromHour = fromHour == -1 ? dateTime.getHourOfDay() : fromHour;
        // Position equals hour, so dateTime at 9:15 selects position 9.
        holder.hoursSpinner.setSelection(fromHour);
        fromText = holder.hoursSpinner.getSelectedItem().toString();

        holder.hoursSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                // Selections set in code report the stored position again and are skipped, so only
                // a new pick reaches the listener.
                if (fromHour != pos) {
                    fromHour = holder.hoursSpinner.getSelectedItemPosition();
                    fromText = holder.hoursSpinner.getSelectedItem().toString();
                    listener.onItemClicked(getItemViewType());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Take the hour after the date time when no to hour was selected yet
        toHour = toHour == -1 ? dateTime.plusHours(1).getHourOfDay() : toHour;
        // plusHours rolls across midnight, so dateTime at 23:40 gives a to hour of 0 and a default
        // range of 23 to 0.
        holder.hoursSpinnerTo.setSelection(toHour);
        toText = holder.hoursSpinnerTo.getSelectedItem().toString();

        holder.hoursSpinnerTo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                // The same guard as the from spinner, so only a changed to hour notifies the
                // listener.
                if (toHour != pos) {
                    toHour = holder.hoursSpinnerTo.getSelectedItemPosition();
                    toText = holder.hoursSpinnerTo.getSelectedItem().toString();
                    listener.onItemClicked(getItemViewType());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // The selected icon shows for the chosen item and is removed from the layout for the
        // others.
        if (selected) {
            holder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.selectedIcon.setVisibility(View.GONE);
        }
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.selectedIcon)
        ImageView selectedIcon;

        @BindView(R.id.header)
        TextView header;

        @BindView(R.id.hourSpinner)
        Spinner hoursSpinner;

        @BindView(R.id.headerTo)
        TextView headerTo;

        @BindView(R.id.hourSpinnerTo)
        Spinner hoursSpinnerTo;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
