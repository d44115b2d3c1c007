/*
 * Shows a dialog for picking a date and either an exact time or a named part of the day,
 * optionally with a set of recurring weekdays, and passes the result to a listener. A factory
 * fills the fields, onCreateDialog restores them from the saved Bundle if one is present, and then
 * builds the dialog, binds the views and calls setupViews. setupViews draws the current state and
 * wires every click handler. The handlers change selectedDateTime, selectedDays and exactTimeMode
 * in place. Submit reads the visible picker, writes the final time into selectedDateTime, calls
 * the listener and dismisses.
 */
package com.evbevia.beepme.ui.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.ui.adapters.dateTimePicker.GeneralTimeEnum;
import com.evbevia.beepme.ui.views.views.DatePickerDayTextView;
import com.evbevia.beepme.util.MyDateUtils;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Interval;

import timber.log.Timber;

public class NewDateTimePickerDialogFragment extends BaseDialogFragment {

    public static final String TAG = NewDateTimePickerDialogFragment.class.getSimpleName();

    /**
     * Bundle keys for each field that has to survive re-creation. The listener has no key, so
     * after re-creation it stays null until setOnDateTimeSelectedListener is called again.
     */
    private static final String STATE_DATE_TIME = "state_date_time";
    private static final String STATE_RANGE_START = "state_source_id";
    private static final String STATE_RANGE_END = "state_source_name";
    private static final String STATE_TIME_TYPE = "state_time_type";
    private static final String STATE_EXACT_MODE = "state_exact_mode";
    private static final String STATE_RECURRING = "state_recurring";
    private static final String STATE_RECURRING_ALLOWED = "state_recurring_allowed";
    private static final String STATE_SELECTED_DAYS = "state_selected_days";
    private static final String STATE_TITLE = "state_title";
    private static final String STATE_TABS_VISIBLE = "state_tabs_visible";
    private static final String STATE_LOCKED = "state_locked";

    /**
     * Called by the submit and cancel buttons. Each call site checks for null first, so the dialog
     * still dismisses without a listener.
     */
    private OnDateTimeSelectedListener listener;

    @BindView(R.id.bm_button_cancel)
    TextView cancelButton;
    @BindView(R.id.bm_button_submit)
    TextView submitButton;

    @BindView(R.id.bm_dialog_title)
    TextView dialogTitle;
    @BindView(R.id.bm_selected_date)
    TextView selectedDateTextView;
    @BindView(R.id.bm_tabs_container)
    LinearLayout tabsContainer;
    @BindView(R.id.bm_previous_day_button)
    ImageView previousDayButton;

    @BindView(R.id.bm_exact_time_tab_container)
    RelativeLayout exactTimeTabContainer;
    @BindView(R.id.bm_exact_time_tab_textview)
    TextView exactTimeTabTextView;
    @BindView(R.id.bm_exact_time_marker)
    View exactTimeTabMarker;

    @BindView(R.id.bm_general_time_tab_container)
    RelativeLayout generalTimeTabContainer;
    @BindView(R.id.bm_general_time_tab_textview)
    TextView generalTimeTabTextView;
    @BindView(R.id.bm_general_time_marker)
    View generalTimeTabMarker;

    @BindView(R.id.bm_next_day_button)
    ImageView nextDayButton;

    @BindView(R.id.bm_single_day_container)
    RelativeLayout singleDayContainer;
    @BindView(R.id.bm_recurring_days_container)
    RelativeLayout recurringDaysContainer;

    @BindView(R.id.bm_day_1)
    DatePickerDayTextView recurringDay1;
    @BindView(R.id.bm_day_2)
    DatePickerDayTextView recurringDay2;
    @BindView(R.id.bm_day_3)
    DatePickerDayTextView recurringDay3;
    @BindView(R.id.bm_day_4)
    DatePickerDayTextView recurringDay4;
    @BindView(R.id.bm_day_5)
    DatePickerDayTextView recurringDay5;
    @BindView(R.id.bm_day_6)
    DatePickerDayTextView recurringDay6;
    @BindView(R.id.bm_day_7)
    DatePickerDayTextView recurringDay7;

    @BindView(R.id.bm_exact_time_picker)
    TimePicker exactTimePicker;
    @BindView(R.id.bm_general_time_picker)
    NumberPicker generalTimePicker;

    /**
     * Decides whether the exact/general tab row is shown. It is only stored until setupViews
     * applies it.
     */
    private boolean tabsVisible = true;

    private DateTime selectedDateTime;
    private String rangeStart;
    private String rangeEnd;
    private GeneralTimeEnum selectedTimeType;

    /**
     * True while the exact-time tab is active. Submit chooses between the two pickers by this
     * flag, not by selectedTimeType.
     */
    private boolean exactTimeMode;
    /**
     * The TimePicker's minute value is an index in steps of this size. configureMinutePicker
     * resets it to 1 if it cannot reach the internal minute spinner.
     */
    private int minuteStep = 5;
    private boolean recurring;
    private boolean recurringAllowed;
    /**
     * Weekday numbers 1 to 7 picked for recurrence. The day handlers change this set in place, and
     * the same set goes to the listener.
     */
    private Set<Integer> selectedDays;
    private String title;
    /**
     * While true, the date text, previous-day and next-day clicks do nothing. Tabs, time pickers
     * and weekday toggles still work.
     */
    private boolean locked = false;

    /**
     * Maps each general-time wheel position to its type. Index order is the order shown on the
     * wheel. EXACT_TIME has no index, so it never appears on the wheel.
     */
    private static final ArrayMap<Integer, GeneralTimeEnum> timeIndexMap = new ArrayMap<Integer, GeneralTimeEnum>() {
        {
            put(0, GeneralTimeEnum.FLEXIBLE);
            put(1, GeneralTimeEnum.EARLY_MORNING);
            put(2, GeneralTimeEnum.MORNING);
            put(3, GeneralTimeEnum.NOON);
            put(4, GeneralTimeEnum.AFTERNOON);
            put(5, GeneralTimeEnum.EVENING);
            put(6, GeneralTimeEnum.NIGHT);
            put(7, GeneralTimeEnum.LATE_NIGHT);
        }
    };

    /**
     * Builds a single-day picker. recurring is false, so the weekday row stays hidden and submit
     * never asks for days.
     */
    public static NewDateTimePickerDialogFragment newInstance(DateTime dateTime, String rangeStart, String rangeEnd, GeneralTimeEnum timeType) {
        Timber.d("newInstance, date=%s, type=%s", dateTime.toString(), timeType.name());
        NewDateTimePickerDialogFragment picker = new NewDateTimePickerDialogFragment();
        // Moves a past date to now and drops seconds and millis, so the picker never opens in the
        // past. For example, 09:12:45 becomes 09:12:00.
        dateTime = dateTime.isBeforeNow() ? DateTime.now().withSecondOfMinute(0).withMillisOfSecond(0) : dateTime.withSecondOfMinute(0).withMillisOfSecond(0);
        picker.selectedDateTime = dateTime;
        picker.rangeStart = rangeStart;
        picker.rangeEnd = rangeEnd;
        picker.selectedTimeType = timeType;
        picker.exactTimeMode = timeType == GeneralTimeEnum.EXACT_TIME;
        picker.recurring = false;
        picker.selectedDays = new HashSet<>();
        return picker;
    }

    /**
     * Builds a picker with the weekday row visible and the single-date row hidden. Submit is
     * refused until at least one day is selected.
     */
    public static NewDateTimePickerDialogFragment newRecurringInstance(DateTime dateTime, String rangeStart, String rangeEnd, GeneralTimeEnum timeType, Set<Integer> selectedDays) {
        Timber.d("newRecurringInstance, date=%s, type=%s", dateTime.toString(), timeType.name());
        NewDateTimePickerDialogFragment picker = new NewDateTimePickerDialogFragment();
        dateTime = dateTime.isBeforeNow() ? DateTime.now().withSecondOfMinute(0).withMillisOfSecond(0) : dateTime.withSecondOfMinute(0).withMillisOfSecond(0);
        picker.selectedDateTime = dateTime;
        picker.exactTimeMode = timeType == GeneralTimeEnum.EXACT_TIME;
        picker.rangeStart = rangeStart;
        picker.rangeEnd = rangeEnd;
        picker.selectedTimeType = timeType;
        picker.recurring = true;
        // A non-null set is kept as given rather than copied, so weekday toggles change the
        // caller's set directly.
        picker.selectedDays = selectedDays == null ? new HashSet<Integer>() : selectedDays;
        picker.recurringAllowed = true;
        return picker;
    }

    /**
     * The setters return this so they can be chained after a factory call. They must run before
     * the dialog is created, because setupViews reads the fields only once.
     */
    public NewDateTimePickerDialogFragment setOnDateTimeSelectedListener(OnDateTimeSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Hides or shows the exact/general tab row. setupViews applies it.
     */
    public NewDateTimePickerDialogFragment setTabsVisible(boolean visible) {
        tabsVisible = visible;
        return this;
    }

    public NewDateTimePickerDialogFragment setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Stops the date from being changed, while the time can still be picked.
     */
    public NewDateTimePickerDialogFragment setLocked(boolean locked) {
        this.locked = locked;
        return this;
    }

    /**
     * Restores fields only if the date key is present, because a Bundle without it did not come
     * from onSaveInstanceState. ButterKnife binding has to happen before setupViews, since
     * setupViews uses every bound view.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(STATE_DATE_TIME)) {
            selectedDateTime = (DateTime) savedInstanceState.getSerializable(STATE_DATE_TIME);
            rangeStart = savedInstanceState.getString(STATE_RANGE_START);
            rangeEnd = savedInstanceState.getString(STATE_RANGE_END);
            selectedTimeType = (GeneralTimeEnum) savedInstanceState.getSerializable(STATE_TIME_TYPE);
            exactTimeMode = savedInstanceState.getBoolean(STATE_EXACT_MODE);
            recurring = savedInstanceState.getBoolean(STATE_RECURRING);
            recurringAllowed = savedInstanceState.getBoolean(STATE_RECURRING_ALLOWED);
            selectedDays = (Set<Integer>) savedInstanceState.getSerializable(STATE_SELECTED_DAYS);
            title = savedInstanceState.getString(STATE_TITLE);
            tabsVisible = savedInstanceState.getBoolean(STATE_TABS_VISIBLE, true);
            locked = savedInstanceState.getBoolean(STATE_LOCKED);
        }
        // Tapping outside or pressing back closes the dialog without calling the listener's
        // onCancelled. Only the cancel button calls it.
        Dialog dialog = new Dialog(getActivity());
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        setCancelable(true);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // The layout is inflated with no parent, so window sizing is handled in onResume instead
        // of by layout parameters.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_new_date_time_picker, null);
        dialog.setContentView(view);
        dialog.show();
        ButterKnife.bind(this, view);
        setupViews();

        return dialog;
    }

    /**
     * Forces the dialog window to full width and content height each time it resumes. The cast
     * works because a window's attributes are WindowManager.LayoutParams.
     */
    @Override
    public void onResume() {
        ViewGroup.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes((WindowManager.LayoutParams) params);
        super.onResume();
    }

    /**
     * Saves every field that onCreateDialog reads back. The time pickers' current positions are
     * not saved, only the values submit has already applied.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(STATE_DATE_TIME, selectedDateTime);
        outState.putString(STATE_RANGE_START, rangeStart);
        outState.putString(STATE_RANGE_END, rangeEnd);
        outState.putSerializable(STATE_TIME_TYPE, selectedTimeType);
        outState.putBoolean(STATE_EXACT_MODE, exactTimeMode);
        outState.putBoolean(STATE_RECURRING, recurring);
        outState.putBoolean(STATE_RECURRING_ALLOWED, recurringAllowed);
        // Stores a copy of the days, so later changes to the live set do not reach the saved
        // state. A null set is saved as an empty one.
        outState.putSerializable(STATE_SELECTED_DAYS, selectedDays == null ? new HashSet<Integer>() : new HashSet<>(selectedDays));
        outState.putString(STATE_TITLE, title);
        outState.putBoolean(STATE_TABS_VISIBLE, tabsVisible);
        outState.putBoolean(STATE_LOCKED, locked);
    }

    /**
     * Draws the initial state and installs all listeners. It needs selectedDateTime,
     * selectedTimeType and selectedDays to be non-null, and the views to be bound.
     */
    protected void setupViews() {
        boolean isExact;

        dialogTitle.setVisibility(title != null ? View.VISIBLE : View.GONE);
        dialogTitle.setText(title);

        tabsContainer.setVisibility(tabsVisible ? View.VISIBLE : View.GONE);

        singleDayContainer.setVisibility(recurring ? View.GONE : View.VISIBLE);
        // The weekday row needs both flags. newInstance never sets recurringAllowed, so only
        // newRecurringInstance or restored state can show it.
        recurringDaysContainer.setVisibility(recurringAllowed && recurring ? View.VISIBLE : View.GONE);

        // Picks the starting tab from the stored time type. setExactTimeSelected also sets
        // exactTimeMode to match.
        isExact = selectedTimeType == GeneralTimeEnum.EXACT_TIME;
        setExactTimeSelected(isExact);
        exactTimeTabTextView.setTypeface(EvbeVia.assets().getMediumTypeface());
        generalTimeTabTextView.setTypeface(EvbeVia.assets().getMediumTypeface());

        // The 24-hour choice comes from a string resource, so it can differ by locale.
        exactTimePicker.setIs24HourView(Boolean.parseBoolean(getString(R.string.datetime_picker_is_24_hour)));
        // The minute picker shows one entry per step, so the value is an index rather than a minute
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Worked example: 14:37 with a step of 5 sets hour 14 and minute index 7, which the
            // wheel shows as "35". Submit multiplies the index back, so the result is 14:35.
            exactTimePicker.setHour(selectedDateTime.getHourOfDay());
            exactTimePicker.setMinute(selectedDateTime.getMinuteOfHour() / minuteStep);
        } else {
            exactTimePicker.setCurrentHour(selectedDateTime.getHourOfDay());
            exactTimePicker.setCurrentMinute(selectedDateTime.getMinuteOfHour() / minuteStep);
        }

        // The date text opens the date picker. Only year, month and day change, and the time of
        // day is kept.
        selectedDateTextView.setText(formatSelectedDate(selectedDateTime));
        selectedDateTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!locked) {
                    GoogleDatePickerDialogFragment.newInstance(selectedDateTime)
                            .setOnDateSelectedListener(new GoogleDatePickerDialogFragment.OnDateSelectedListener() {
                                @Override
                                public void onDateSelected(int year, int monthOfYear, int dayOfMonth) {
                                    Timber.d("on date selected y=%d, month=%d, day=%d", year, monthOfYear, dayOfMonth);
                                    // Joda's withMonthOfYear expects 1 to 12, so monthOfYear must
                                    // arrive in that range or this call throws.
                                    selectedDateTime = selectedDateTime.withYear(year).
                                            withMonthOfYear(monthOfYear).
                                            withDayOfMonth(dayOfMonth);
                                    selectedDateTextView.setText(formatSelectedDate(selectedDateTime));
                                }
                            })
                            .show(getActivity().getSupportFragmentManager(), "google_date_picker");
                }
            }
        });

        // Previous-day is hidden while the date is today, so a date before today cannot be reached
        // by stepping.
        previousDayButton.setVisibility(MyDateUtils.isToday(selectedDateTime) ? View.INVISIBLE : View.VISIBLE);
        previousDayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!locked) {
                    // On today, the date snaps to the current instant instead of going back a day.
                    // Otherwise it steps back one day and keeps the time of day.
                    selectedDateTime = MyDateUtils.isToday(selectedDateTime) ? DateTime.now() : selectedDateTime.minusDays(1);
                    previousDayButton.setVisibility(MyDateUtils.isToday(selectedDateTime) ? View.INVISIBLE : View.VISIBLE);
                    selectedDateTextView.setText(formatSelectedDate(selectedDateTime));
                }
            }
        });

        nextDayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!locked) {
                    // Stepping forward always leaves a past day to return to, so previous-day is
                    // shown without any check.
                    selectedDateTime = selectedDateTime.plusDays(1);
                    selectedDateTextView.setText(formatSelectedDate(selectedDateTime));
                    previousDayButton.setVisibility(View.VISIBLE);
                }
            }
        });

        // Switching tabs only changes exactTimeMode and which picker is visible. The chosen time
        // is applied at submit.
        exactTimeTabContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setExactTimeSelected(true);
            }
        });

        generalTimeTabContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setExactTimeSelected(false);
            }
        });

        // Labels are read in index order, so label i matches timeIndexMap entry i.
        String[] timeValues = {
                getString(timeIndexMap.get(0).getLabelResId()),
                getString(timeIndexMap.get(1).getLabelResId()),
                getString(timeIndexMap.get(2).getLabelResId()),
                getString(timeIndexMap.get(3).getLabelResId()),
                getString(timeIndexMap.get(4).getLabelResId()),
                getString(timeIndexMap.get(5).getLabelResId()),
                getString(timeIndexMap.get(6).getLabelResId()),
                getString(timeIndexMap.get(7).getLabelResId())
        };

        // The range 0 to 7 matches the map's keys, so getValue always maps to a type in
        // applyGeneralTime.
        generalTimePicker.setMinValue(0);
        generalTimePicker.setMaxValue(timeValues.length - 1);
        generalTimePicker.setWrapSelectorWheel(true);
        generalTimePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        generalTimePicker.setDisplayedValues(timeValues);
        // Moves the wheel to the stored type by a reverse lookup. In exact mode, or for an
        // unmapped type, the wheel stays at 0 (FLEXIBLE).
        if (!exactTimeMode) {
            for (Map.Entry<Integer, GeneralTimeEnum> entry : timeIndexMap.entrySet()) {
                if (entry.getValue() == selectedTimeType) {
                    generalTimePicker.setValue(entry.getKey());
                    break;
                }
            }
        }

        // Cancel notifies the listener before dismissing, so the listener can act while the
        // fragment is still attached.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onCancelled();
                }
                dismiss();
            }
        });

        // Submit changes selectedDateTime and selectedTimeType according to the visible tab, then
        // hands them on together with the range strings from the factory.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A recurring picker with no days selected shakes the weekday row for 700 ms and
                // stays open.
                if (recurring && selectedDays.isEmpty()) {
                    YoYo.with(Techniques.Shake).duration(700L).playOn(recurringDaysContainer);
                } else {
                    // In general mode, the wheel position is turned into a fixed clock time on the
                    // selected date.
                    if (!exactTimeMode) {
                        applyGeneralTime(generalTimePicker.getValue());
                    } else {
                        // In exact mode, the type becomes EXACT_TIME whatever it was before. The
                        // wheel index is multiplied by minuteStep to get real minutes.
                        selectedTimeType = GeneralTimeEnum.EXACT_TIME;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            selectedDateTime = selectedDateTime.withHourOfDay(exactTimePicker.getHour())
                                    .withMinuteOfHour(exactTimePicker.getMinute() * minuteStep);
                        } else {
                            selectedDateTime = selectedDateTime.withHourOfDay(exactTimePicker.getCurrentHour())
                                    .withMinuteOfHour(exactTimePicker.getCurrentMinute() * minuteStep);
                        }
                    }
                    // Without a listener the choice is only logged as an error, and the dialog
                    // still closes.
                    if (listener != null) {
                        Timber.d("on datetime selected time=%s, type=%s", selectedDateTime.toString(), selectedTimeType.name());
                        listener.onDateTimeSelected(selectedDateTime, rangeStart, rangeEnd, selectedTimeType, selectedDays);
                    } else {
                        Timber.e(new Exception("Error: could not find datetime mListener"), "Error: could not find datetime mListener");
                    }
                    dismiss();
                }
            }
        });

        // This runs after the minute index was set above. If the internal spinner is missing, the
        // method puts back the real minute, because minuteStep falls to 1.
        configureMinutePicker(exactTimePicker);

        // The resource is a MessageFormat pattern that turns a day number 1 to 7 into the day's
        // label.
        String daysFormat = (String) getContext().getResources().getText(R.string.bm_index_to_days_letter);
        recurringDay1.setText(MessageFormat.format(daysFormat, 1));
        // Passing the negation draws each day in its current state without changing the set. A day
        // already in the set goes to the add branch, and adding it again does nothing. A day not
        // in the set goes to the remove branch, which also does nothing.
        updateRecurringDay(recurringDay1, !selectedDays.contains(1), 1);
        recurringDay2.setText(MessageFormat.format(daysFormat, 2));
        updateRecurringDay(recurringDay2, !selectedDays.contains(2), 2);
        recurringDay3.setText(MessageFormat.format(daysFormat, 3));
        updateRecurringDay(recurringDay3, !selectedDays.contains(3), 3);
        recurringDay4.setText(MessageFormat.format(daysFormat, 4));
        updateRecurringDay(recurringDay4, !selectedDays.contains(4), 4);
        recurringDay5.setText(MessageFormat.format(daysFormat, 5));
        updateRecurringDay(recurringDay5, !selectedDays.contains(5), 5);
        recurringDay6.setText(MessageFormat.format(daysFormat, 6));
        updateRecurringDay(recurringDay6, !selectedDays.contains(6), 6);
        recurringDay7.setText(MessageFormat.format(daysFormat, 7));
        updateRecurringDay(recurringDay7, !selectedDays.contains(7), 7);

        // Each click passes the day's current membership, so updateRecurringDay flips it. A
        // selected day is removed and cleared, and an unselected day is added and marked.
        recurringDay1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateRecurringDay((TextView) v, selectedDays.contains(1), 1);
            }
        });
        recurringDay2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateRecurringDay((TextView) v, selectedDays.contains(2), 2);
            }
        });
        recurringDay3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateRecurringDay((TextView) v, selectedDays.contains(3), 3);
            }
        });
        recurringDay4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateRecurringDay((TextView) v, selectedDays.contains(4), 4);
            }
        });
        recurringDay5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateRecurringDay((TextView) v, selectedDays.contains(5), 5);
            }
        });
        recurringDay6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateRecurringDay((TextView) v, selectedDays.contains(6), 6);
            }
        });
        recurringDay7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateRecurringDay((TextView) v, selectedDays.contains(7), 7);
            }
        });

    }

    /**
     * selected means the day is in the set now. true clears its marker and removes it, false marks
     * it and adds it. The view and the set change together, so they stay in step.
     */
    private void updateRecurringDay(TextView textView, boolean selected, int day) {
        if (selected) {
            textView.setBackgroundColor(Color.TRANSPARENT);
            textView.setTextColor(Color.BLACK);
            selectedDays.remove(day);
        } else {
            textView.setBackgroundResource(R.drawable.navigation_circle_marker);
            textView.setTextColor(Color.WHITE);
            selectedDays.add(day);
        }
    }

    /**
     * Sets the mode flag and restyles both tabs as a pair: the chosen tab gets the selected text
     * and divider colours and the other gets the plain ones.
     */
    private void setExactTimeSelected(boolean selected) {
        exactTimeMode = selected;

        exactTimeTabTextView.setTextColor(ContextCompat.getColor(getContext(),
                selected ? R.color.date_time_picker_tab_text_selected : R.color.date_time_picker_tab_text));
        exactTimeTabMarker.setBackgroundColor(ContextCompat.getColor(getContext(),
                selected ? R.color.date_time_picker_tab_divider_selected : R.color.date_time_picker_tab_divider));
        generalTimeTabTextView.setTextColor(ContextCompat.getColor(getContext(),
                !selected ? R.color.date_time_picker_tab_text_selected : R.color.date_time_picker_tab_text));
        generalTimeTabMarker.setBackgroundColor(ContextCompat.getColor(getContext(),
                !selected ? R.color.date_time_picker_tab_divider_selected : R.color.date_time_picker_tab_divider));

        // The hidden picker is INVISIBLE rather than GONE, so it keeps its space and the dialog
        // does not resize when the tab changes.
        exactTimePicker.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        generalTimePicker.setVisibility(!selected ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Gives relative text for today and tomorrow, and a date formatted by the resource pattern for
     * any other day.
     */
    private String formatSelectedDate(DateTime dateTime) {
        String dateText;
        // A one-day interval starting at tomorrow's midnight. It contains any time on tomorrow's
        // date.
        Interval oneDayInterval = new Interval(DateTime.now().plusDays(1).withTimeAtStartOfDay(), Days.ONE);
        // Today formats the pattern with 0, and tomorrow with 1. The first character is then
        // upper-cased.
        if (MyDateUtils.isToday(dateTime)) {
            dateText = MessageFormat.format((String) getText(R.string.bm_in_num_days), 0);
            dateText = dateText.substring(0, 1).toUpperCase() + dateText.substring(1);
        } else if (oneDayInterval.contains(dateTime)) {
            dateText = MessageFormat.format((String) getText(R.string.bm_in_num_days), 1);
            dateText = dateText.substring(0, 1).toUpperCase() + dateText.substring(1);
        } else {
            // Any other day, including past ones, uses the resource date format.
            dateText = MyDateUtils.formatDateTime(getString(R.string.datetime_picker_date_format), dateTime, true);
        }

        return dateText;
    }

    // Looks up the TimePicker's internal minute spinner and limits it to multiples of the minute step
    private void configureMinutePicker(TimePicker timePicker) {
        // Reads the platform's internal id for the minute spinner by reflection, because
        // TimePicker has no public API for limiting minutes to steps.
        try {
            Class<?> classForid = Class.forName("com.android.internal.R$id");
            Field minuteField = classForid.getField("minute");

            // If the id is not found in this picker, findViewById returns null and the next call
            // throws. That case goes to the fallback as well.
            NumberPicker minutePicker = (NumberPicker) timePicker.findViewById(minuteField.getInt(null));
            minutePicker.setMinValue(0);
            // With a step of 5 the range is 0 to 11, which is 12 positions.
            minutePicker.setMaxValue((60 / minuteStep) - 1);
            List<String> displayedValues = new ArrayList<>();
            // Builds labels 00, 05 … 55, one per position. Their number must equal the range set
            // above, or setDisplayedValues throws.
            for (int i = 0; i < 60; i += minuteStep) {
                displayedValues.add(String.format("%02d", i));
            }
            minutePicker.setDisplayedValues(displayedValues.toArray(new String[0]));
            minutePicker.setWrapSelectorWheel(true);
        } catch (Exception e) {
            e.printStackTrace();
            // Without the internal spinner the picker keeps whole minutes.
            minuteStep = 1;
            // minuteStep is now 1, so the real minute is set directly. Submit's multiply by 1 then
            // keeps it unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                timePicker.setMinute(selectedDateTime.getMinuteOfHour());
            } else {
                timePicker.setCurrentMinute(selectedDateTime.getMinuteOfHour());
            }
        }
    }

    /**
     * Turns a wheel position into a type and a fixed clock time on the selected date. For example,
     * position 4 gives AFTERNOON, and the date is set to 15:00:00.000.
     */
    private void applyGeneralTime(int which) {
        int hour = 0;
        int min = 0;

        // The wheel limits which to 0 to 7, so the lookup always returns a type and the switch
        // below never gets null.
        selectedTimeType = timeIndexMap.get(which);

        switch (selectedTimeType) {
            case EARLY_MORNING:
                hour = 6;
                min = 0;
                break;
            // FLEXIBLE uses 23:59, the last minute of the selected day.
            case FLEXIBLE:
                hour = 23;
                min = 59;
                break;
            case MORNING:
                hour = 8;
                min = 0;
                break;
            case NOON:
                hour = 12;
                min = 0;
                break;
            case AFTERNOON:
                hour = 15;
                min = 0;
                break;
            case EVENING:
                hour = 18;
                min = 0;
                break;
            case NIGHT:
                hour = 20;
                min = 0;
                break;
            case LATE_NIGHT:
                hour = 22;
                min = 0;
                break;
            // Any type without its own case keeps hour and minute at 0, which is midnight.
            default:
                break;
        }
        // Seconds and millis are cleared too, so every general time is an exact minute.
        selectedDateTime = selectedDateTime.withHourOfDay(hour).withMinuteOfHour(min).withSecondOfMinute(0).withMillisOfSecond(0);
        Timber.i("selected time - %s,type - %s, h1/h2=%s/%s", selectedDateTime.toString(), selectedTimeType.getPrimaryKey(), rangeStart, rangeEnd);
    }

    /**
     * The callback gets back the range start and end given to the factory, unchanged.
     */
    public interface OnDateTimeSelectedListener extends Serializable {
        /**
         * selectedDays is the fragment's live set, not a copy. For a single-day picker it is
         * empty.
         */
        void onDateTimeSelected(DateTime dateTime, String rangeStart, String rangeEnd, GeneralTimeEnum timeType, Set<Integer> selectedDays);

        /**
         * Called only by the cancel button, not when the dialog is closed by tapping outside or
         * pressing back.
         */
        void onCancelled();
    }

}
