/*
 * Shows a picker row that opens a date-time dialog and then displays the chosen time as text. The
 * constructor reads icons, colors, header, empty text and the date-tab flag from XML attributes.
 * showTimePicker and showDaysPicker open NewDateTimePickerDialogFragment. A confirmed result flows
 * through updateSelection, which stores the selection in fields, builds the label and switches to
 * the default color and icon, and only then is the OnTimeSelectedListener told. setValue and
 * setIsRecurringMode render again from the same fields.
 */
package com.evbevia.beepme.ui.views.pickers;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.adapters.dateTimePicker.GeneralTimeEnum;
import com.evbevia.beepme.ui.dialogs.NewDateTimePickerDialogFragment;
import com.evbevia.beepme.util.MyDateUtils;

import java.text.MessageFormat;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Interval;

public class TimePickerLayout extends AbstractPickerLayout {

    /**
     * Current selection. updateSelection writes all five fields together, and getDate,
     * getDaysString and setIsRecurringMode read them back.
     */
    private DateTime dateTime;
    private String rangeStart;
    private String rangeEnd;
    /**
     * Never null once updateSelection has run, because a null argument is replaced by an empty
     * set.
     */
    private Set<Integer> days;
    private GeneralTimeEnum generalTime;

    /**
     * The active pair is applied by the constructor, by showActiveState and for an empty recurring
     * selection. The default pair is applied after a real selection and by showDefaultState.
     */
    private Drawable defaultIcon, activeIcon;
    private int defaultTextColor, activeTextColor;
    private String headerString, emptyText;
    /**
     * When false, the dialog opened by showTimePicker hides its tabs.
     */
    private boolean showDateOption = true;
    /**
     * Makes the label start with the list of days instead of the date, and makes an empty day set
     * show emptyText.
     */
    private boolean recurringMode = false;
    /**
     * Passed to the dialog as its locked flag, only by showTimePicker.
     */
    private boolean fixedDate = false;
    private String title;
    private OnTimeSelectedListener timeSelectedListener;

    /**
     * Receives each confirmed selection after the label has been updated, or a cancellation.
     * Setting a listener is optional; every call is null-checked.
     */
    public interface OnTimeSelectedListener {
        void onTimeSelected(DateTime dateTime, GeneralTimeEnum generalTime, String rangeStart, String rangeEnd, Set<Integer> days);
        void onCancelled();
    }

    /**
     * Only attributes actually set in XML are visited, because getIndexCount and getIndex
     * enumerate present ones. An unset color therefore stays 0, an unset icon stays null, and
     * showDateOption stays true.
     */
    public TimePickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // isInEditMode is true in the layout editor preview, so resource lookups and the setters
        // below run only on a device.
        if (!isInEditMode()) {
            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TimePickerLayout);
            int n = a.getIndexCount();
            for (int i = 0; i < n; i++) {
                int attr = a.getIndex(i);

                switch (attr) {
                    case R.styleable.TimePickerLayout_tpDefaultIcon:
                        defaultIcon = a.getDrawable(attr);
                        break;
                    case R.styleable.TimePickerLayout_tpActiveIcon:
                        activeIcon = a.getDrawable(attr);
                        break;
                    case R.styleable.TimePickerLayout_tpDefaultTextColor:
                        defaultTextColor = a.getColor(attr, ContextCompat.getColor(getContext(), R.color.white));
                        break;
                    case R.styleable.TimePickerLayout_tpActiveTextColor:
                        activeTextColor = a.getColor(attr, ContextCompat.getColor(getContext(), R.color.white));
                        break;
                    case R.styleable.TimePickerLayout_tpHeader:
                        headerString = a.getString(attr);
                        break;
                    case R.styleable.TimePickerLayout_tpEmptyText:
                        emptyText = a.getString(attr);
                        break;
                    case R.styleable.TimePickerLayout_tpShowDateOption:
                        showDateOption = a.getBoolean(attr, true);
                        break;
                }
            }
            // Recycled only after every attribute has been read, since a TypedArray must not be
            // read after recycle.
            a.recycle();

            // Before any selection, the row shows the empty text in the active color with the
            // active icon.
            if (headerString != null) setPickerHeaderString(headerString);
            if (emptyText != null) setValueTextAndColor(emptyText, activeTextColor);
            setPickerIconDrawable(activeIcon);
            setValueTextColor(activeTextColor);
        }
    }

    /**
     * Opens the single-date dialog seeded with the given values. title, fixedDate and
     * showDateOption are read at this moment, so their setters must run before this call.
     */
    public void showTimePicker(final DateTime dateTime, final GeneralTimeEnum generalTime, final String rangeStart, final String rangeEnd, final Set<Integer> days, FragmentManager fragmentManager) {
        NewDateTimePickerDialogFragment.newInstance(dateTime, rangeStart, rangeEnd, generalTime)
                .setTabsVisible(showDateOption)
                .setTitle(title)
                .setLocked(fixedDate)
                .setOnDateTimeSelectedListener(new NewDateTimePickerDialogFragment.OnDateTimeSelectedListener() {
                    @Override
                    public void onDateTimeSelected(DateTime dateTime, String rangeStart, String rangeEnd, GeneralTimeEnum generalTime, Set<Integer> days) {
                        // Whatever days the dialog reports are replaced with an empty set, so a
                        // single-date pick stores and reports no days.
                        days = new HashSet<>();
                        // The label and fields are updated before the listener runs, so a listener
                        // that reads this view already sees the new value.
                        updateSelection(dateTime, generalTime, rangeStart, rangeEnd, days);
                        if (timeSelectedListener != null) {
                            timeSelectedListener.onTimeSelected(dateTime, generalTime, rangeStart, rangeEnd, days);
                        }
                    }

                    @Override
                    public void onCancelled() {
                        if (timeSelectedListener != null) {
                            timeSelectedListener.onCancelled();
                        }
                    }
                })
                .show(fragmentManager, NewDateTimePickerDialogFragment.TAG);
    }

    /**
     * Opens the recurring dialog preset with initialDays. No title, lock or tab setting is
     * applied. The dialog's days reach the listener unchanged, so a null stays null there, while
     * updateSelection stores an empty set instead.
     */
    public void showDaysPicker(DateTime dateTime, GeneralTimeEnum generalTime, String rangeStart, String rangeEnd, Set<Integer> initialDays, FragmentManager fragmentManager) {
        NewDateTimePickerDialogFragment.newRecurringInstance(dateTime, rangeStart, rangeEnd, generalTime, initialDays)
                .setOnDateTimeSelectedListener(new NewDateTimePickerDialogFragment.OnDateTimeSelectedListener() {
                    @Override
                    public void onDateTimeSelected(DateTime dateTime, String rangeStart, String rangeEnd, GeneralTimeEnum generalTime, Set<Integer> days) {
                        updateSelection(dateTime, generalTime, rangeStart, rangeEnd, days);
                        if (timeSelectedListener != null) {
                            timeSelectedListener.onTimeSelected(dateTime, generalTime, rangeStart, rangeEnd, days);
                        }
                    }

                    @Override
                    public void onCancelled() {
                        if (timeSelectedListener != null) {
                            timeSelectedListener.onCancelled();
                        }
                    }
                })
                .show(fragmentManager, NewDateTimePickerDialogFragment.TAG);
    }

    /**
     * Fields are assigned first because getDate and getDaysString read the fields rather than the
     * arguments. In recurring mode with no days, the label falls back to emptyText in the active
     * color and the icon is left as it is. Otherwise a time part is chosen by generalTime and then
     * given a prefix.
     */
    private void updateSelection(DateTime dateTime, GeneralTimeEnum generalTime, String rangeStart, String rangeEnd, Set<Integer> days) {
        this.dateTime = dateTime;
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
        this.generalTime = generalTime;
        this.days = days == null ? new HashSet<Integer>() : days;

        String valueText;
        if (recurringMode && this.days.isEmpty()) {
            setValueTextAndColor(emptyText, activeTextColor);
        } else {
            // EXACT_TIME formats the time itself. AFTER and BEFORE insert HH:mm into a string
            // resource. BETWEEN inserts the raw range strings. Each fixed period uses its own
            // string, and any other value gives an empty time part.
            switch (generalTime) {
                case EXACT_TIME:
                    valueText = MyDateUtils.formatDateTime("HH:mm", this.dateTime, false);
                    break;
                case FLEXIBLE:
                    valueText = getResources().getString(R.string.timepicker_general_time_flexible);
                    break;
                case EARLY_MORNING:
                    valueText = getResources().getString(R.string.timepicker_general_time_early_morning);
                    break;
                case MORNING:
                    valueText = getResources().getString(R.string.timepicker_general_time_morning);
                    break;
                case NOON:
                    valueText = getResources().getString(R.string.timepicker_general_time_noon);
                    break;
                case AFTERNOON:
                    valueText = getResources().getString(R.string.timepicker_general_time_afternoon);
                    break;
                case EVENING:
                    valueText = getResources().getString(R.string.timepicker_general_time_evening);
                    break;
                case NIGHT:
                    valueText = getResources().getString(R.string.timepicker_general_time_night);
                    break;
                case LATE_NIGHT:
                    valueText = getResources().getString(R.string.timepicker_general_time_late_night);
                    break;
                case AFTER:
                    // A time of 7:05 in the evening, for example, appears as 19:05 inside the
                    // resource text.
                    valueText = getResources().getString(R.string.general_departure_time_to_display_after, this.dateTime.toString("HH:mm"));
                    break;
                case BEFORE:
                    valueText = getResources().getString(R.string.general_departure_time_to_display_before, this.dateTime.toString("HH:mm"));
                    break;
                case BETWEEN:
                    valueText = getResources().getString(R.string.general_departure_time_to_display_between, this.rangeStart, this.rangeEnd);
                    break;
                default:
                    valueText = "";
            }

            // A recurring label is the days string, which already ends in a space, followed
            // directly by the time part. Any other label is the date, a comma, then the time, for
            // example "<date>, 14:30" for EXACT_TIME.
            if (recurringMode) {
                valueText = getDaysString() + valueText;
            } else {
                valueText = getDate() + ", " + valueText;
            }
            // A completed selection always switches to the default color and icon.
            setValueTextAndColor(valueText, defaultTextColor);
            setPickerIconDrawable(defaultIcon);
        }
    }

    /**
     * Affects only dialogs opened by later showTimePicker calls.
     */
    @SuppressWarnings("unused")
    public void setFixedDate(boolean fixedDate) {
        this.fixedDate = fixedDate;
    }

    /**
     * Stored for the next showTimePicker call; showDaysPicker never reads it.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Sets and renders a selection without opening a dialog and without notifying the listener.
     */
    public void setValue(DateTime dateTime, GeneralTimeEnum generalTime, String rangeStart, String rangeEnd, Set<Integer> days) {
        updateSelection(dateTime, generalTime, rangeStart, rangeEnd, days);
    }

    /**
     * Re-applies the current label text in the active color and swaps in the active icon. The
     * stored selection is left untouched. mValueTextView is inherited from AbstractPickerLayout.
     */
    public void showActiveState() {
        setValueTextAndColor(mValueTextView.getText().toString(), activeTextColor);
        setPickerIconDrawable(activeIcon);
    }

    /**
     * Counterpart of showActiveState, using the default color and icon.
     */
    public void showDefaultState() {
        setValueTextAndColor(mValueTextView.getText().toString(), defaultTextColor);
        setPickerIconDrawable(defaultIcon);
    }

    public void setOnTimeSelectedListener(OnTimeSelectedListener onTimeSelectedListener) {
        this.timeSelectedListener = onTimeSelectedListener;
    }

    /**
     * Forwards straight to the inherited setOnIconClickListener.
     */
    public void setOnIconClickedListener(View.OnClickListener onClickListener) {
        super.setOnIconClickListener(onClickListener);
    }

    /**
     * Builds the date part of a non-recurring label from the stored dateTime. Today and tomorrow
     * use the bm_in_num_days pattern with 0 or 1 and get their first character upper-cased. Any
     * other date uses the datetime_picker_date_format pattern.
     */
    private String getDate() {
        // Tomorrow is the one-day interval that starts at the next midnight. With now at Monday
        // 22:00, any time from Tuesday 00:00 up to, but not including, Wednesday 00:00 matches.
        Interval tomorrow = new Interval(DateTime.now().plusDays(1).withTimeAtStartOfDay(), Days.ONE);

        String formattedDate;
        if (MyDateUtils.isToday(dateTime)) {
            String date = MessageFormat.format((String) getContext().getText(R.string.bm_in_num_days), 0);
            formattedDate = date.substring(0, 1).toUpperCase() + date.substring(1);
        } else if (tomorrow.contains(dateTime)) {  // Check if tomorrow
            String date = MessageFormat.format((String) getContext().getText(R.string.bm_in_num_days), 1);
            formattedDate = date.substring(0, 1).toUpperCase() + date.substring(1);
        } else {  // Not today and not tomorrow
            formattedDate = MyDateUtils.formatDateTime(getContext().getString(R.string.datetime_picker_date_format), dateTime, true);
        }

        return formattedDate;
    }

    /**
     * Returns an empty string when there are no days. Otherwise each day index is formatted
     * through a resource pattern that gets shorter as more days are chosen: one or two days use
     * the long form, three or four the short form, and five or more the letter form.
     */
    private String getDaysString() {
        String daysString = "";
        if (!days.isEmpty()) {

            int stringRes;
            int size = days.size();
            if (size < 3) {
                stringRes = R.string.bm_index_to_days_long;
            } else if (size < 5) {
                stringRes = R.string.bm_index_to_days_short;
            } else {
                stringRes = R.string.bm_index_to_days_letter;
            }
            String dayFormat = (String) getContext().getResources().getText(stringRes);
            // A TreeSet sorts the indices so the label order does not depend on the set's
            // iteration order; for example {5, 1, 3} is listed as 1, 3, 5.
            TreeSet<Integer> sortedDays = new TreeSet<>(days);
            // Each entry is followed by ", ". After the loop the final separator is cut off and a
            // space added, so two entries A and B end as "A, B ".
            for (Integer index : sortedDays) {
                daysString += MessageFormat.format(dayFormat, index) + ", ";
            }

            // Remove last comma
            daysString = daysString.substring(0, daysString.length() - 2) + " ";
        }
        return daysString;
    }

    /**
     * Renders again only when a selection exists, swapping the prefix between days and date.
     * Otherwise the flag just shapes the next updateSelection.
     */
    public void setIsRecurringMode(boolean checked) {
        recurringMode = checked;
        if (dateTime != null && generalTime != null) {
            updateSelection(dateTime, generalTime, rangeStart, rangeEnd, days);
        }
    }

}
