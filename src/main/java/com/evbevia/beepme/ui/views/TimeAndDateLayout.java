/*
 * Holds the ride frequency picker, the leaving and returning time pickers and the return switch,
 * and turns their events into TimeAndDateCallbacks calls. bind must run before use: it wires every
 * listener, and each listener reads the given PostBuilder when it fires, so pickers open with the
 * builder's current values. The frequency picker's recurring flag decides whether a time picker
 * opens a one-off time picker or a days picker. The return switch is re-synced with whether the
 * builder has a returning time. The shake methods animate a picker to draw attention to it.
 */
package com.evbevia.beepme.ui.views;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.data.entities.RideFrequencyTypeEnum;
import com.evbevia.beepme.model.entities.PostBuilder;
import com.evbevia.beepme.ui.adapters.dateTimePicker.GeneralTimeEnum;
import com.evbevia.beepme.ui.views.pickers.RideFrequencyPickerLayout;
import com.evbevia.beepme.ui.views.pickers.TimePickerLayout;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.Set;

import org.joda.time.DateTime;

import timber.log.Timber;

/**
 * view to hold and control time/date related views (ride frequencies, leaving time, leaving time
 * type, leaving days, returning time, returning time type and return days)
 */
public class TimeAndDateLayout extends RelativeLayout {
    private static final String TAG = TimeAndDateLayout.class.getSimpleName();

    @BindView(R.id.ride_frequency_picker)
    RideFrequencyPickerLayout mRideFrequencyPicker;

    @BindView(R.id.leaving_time_picker)
    TimePickerLayout mLeavingTimePicker;

    @BindView(R.id.returning_time_picker)
    TimePickerLayout mReturningTimePicker;

    @BindView(R.id.return_switch)
    SwitchButton mReturningSwitch;

    /**
     * Set by bind; every call through it is null-checked, so a null value simply drops events.
     */
    private TimeAndDateCallbacks callbacks;

    public TimeAndDateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // In the layout editor nothing is inflated or bound, so the picker fields stay null.
        if (!isInEditMode()) {
            inflate(context, R.layout.time_and_date_layout, this);
            ButterKnife.bind(this, this);
        }
    }

    public void bind(final PostBuilder builder, TimeAndDateCallbacks callbacks) {

        this.callbacks = callbacks;

        mRideFrequencyPicker.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context must be a FragmentActivity, because any other context makes this
                // cast throw.
                mRideFrequencyPicker.showFrequencyDialog(((FragmentActivity) getContext()).getSupportFragmentManager());
            }
        });

        mRideFrequencyPicker.setOnFrequencySelectListener(new RideFrequencyPickerLayout.OnFrequencyTypeSelectListener() {
            @Override
            public void onFrequencySelected(RideFrequencyTypeEnum frequencyType) {

                if (TimeAndDateLayout.this.callbacks != null) {
                    // Callbacks hear the frequency first. The time pickers' recurring mode is then
                    // taken from the frequency picker's own state, not from frequencyType.
                    TimeAndDateLayout.this.callbacks.onRideFrequencySelected(frequencyType);
                }

                // adjust the pickers for recurring mode or not
                mLeavingTimePicker.setIsRecurringMode(mRideFrequencyPicker.isRecurring());
                mReturningTimePicker.setIsRecurringMode(mRideFrequencyPicker.isRecurring());
            }
        });

        mLeavingTimePicker.setOnTimeSelectedListener(new TimePickerLayout.OnTimeSelectedListener() {
            @Override
            public void onTimeSelected(DateTime leavingTime, GeneralTimeEnum leavingTimeType, String h1, String h2, Set<Integer> leavingDaysAsSet) {
                if (TimeAndDateLayout.this.callbacks != null) {
                    TimeAndDateLayout.this.callbacks.onLeavingTimeSelected(leavingTime, leavingTimeType, h1, h2, leavingDaysAsSet);
                }
            }

            // Cancelling a leaving-time choice changes nothing.
            @Override
            public void onCancelled() {
                // nothing
            }
        });

        mLeavingTimePicker.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // The recurring flag is read at click time, so a frequency chosen after bind is
                // honoured.
                if (!mRideFrequencyPicker.isRecurring()) {
                    Timber.d("open one off picker");

                    mLeavingTimePicker.showTimePicker(builder.getLeavingTime(), builder.getLeavingTimeType(), builder.getLeavingTimeH1(), builder.getLeavingTimeH2(),
                            builder.getLeavingDaysAsSet(), ((FragmentActivity) getContext()).getSupportFragmentManager());

                } else {
                    Timber.d("open recurring picker");

                    mLeavingTimePicker.showDaysPicker(builder.getLeavingTime(), builder.getLeavingTimeType(), builder.getLeavingTimeH1(), builder.getLeavingTimeH2(),
                            builder.getLeavingDaysAsSet(), ((FragmentActivity) getContext()).getSupportFragmentManager());
                }
            }
        });

        mReturningTimePicker.setOnTimeSelectedListener(new TimePickerLayout.OnTimeSelectedListener() {
            @Override
            public void onTimeSelected(DateTime returnTime, GeneralTimeEnum returnTimeType, String h1, String h2, Set<Integer> returnDaysAsSet) {

                if (TimeAndDateLayout.this.callbacks != null) {
                    TimeAndDateLayout.this.callbacks.onReturningTimeSelected(returnTime, returnTimeType, h1, h2, returnDaysAsSet);
                }

                // The switch is synced after the callbacks run, so it reflects whatever the
                // builder holds by then. If this changes the switch state, the checked-change
                // listener below also fires.
                mReturningSwitch.setChecked(builder.hasReturningTime());
            }

            @Override
            public void onCancelled() {
                // Example: turning the switch on with no returning time opens the picker.
                // Cancelling leaves hasReturningTime false, so the switch goes back off and the
                // unchecked branch reports onReturningRemoved.
                mReturningSwitch.setChecked(builder.hasReturningTime());
            }
        });


        mReturningTimePicker.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                showReturningPicker(builder);
            }
        });

        mReturningSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {

                    // With a time already stored the picker just returns to its default state;
                    // otherwise the picker opens so a time can be chosen.
                    if (builder.hasReturningTime()) {
                        mReturningTimePicker.showDefaultState();

                    } else {
                        showReturningPicker(builder);
                    }

                    // onReturningAdded is reported as soon as the switch turns on, even before any
                    // time has been picked.
                    if (TimeAndDateLayout.this.callbacks != null) {
                        TimeAndDateLayout.this.callbacks.onReturningAdded();
                    }
                } else {

                    // Turning the switch off puts the returning picker into its active state and
                    // reports the removal.
                    mReturningTimePicker.showActiveState();

                    if (TimeAndDateLayout.this.callbacks != null) {
                        TimeAndDateLayout.this.callbacks.onReturningRemoved();
                    }
                }
            }
        });
    }

    /**
     * Opens the returning picker pre-filled with the builder's returning values. It uses the days
     * picker when the frequency is recurring and the time picker otherwise, and serves both the
     * picker click and the switch.
     */
    private void showReturningPicker(PostBuilder builder) {
        if (!mRideFrequencyPicker.isRecurring()) {
            Timber.d("open one off picker");

            mReturningTimePicker.showTimePicker(builder.getReturningTime(), builder.getReturningTimeType(),
                    builder.getReturningTimeH1(), builder.getReturningTimeH2(), builder.getReturningDaysAsSet(), ((FragmentActivity) getContext()).getSupportFragmentManager());

        } else {
            Timber.d("open recurring picker");

            mReturningTimePicker.showDaysPicker(builder.getReturningTime(), builder.getReturningTimeType(),
                    builder.getReturningTimeH1(), builder.getReturningTimeH2(), builder.getReturningDaysAsSet(), ((FragmentActivity) getContext()).getSupportFragmentManager());
        }
    }

    // user has attempted to post but not selected leaving time
    public void shakeLeavingTime() {
        // Each shake lasts 700 ms and plays on the named picker.
        YoYo.with(Techniques.Shake).duration(700L).playOn(mLeavingTimePicker);
    }

    // user has attempted to post but not selected returning time
    public void shakeReturningTime() {
        YoYo.with(Techniques.Shake).duration(700L).playOn(mReturningTimePicker);
    }

    /**
     * Shakes the ride frequency picker for 700 ms, in the same way as the two methods above.
     */
    public void shakeRideFrequency() {
        YoYo.with(Techniques.Shake).duration(700L).playOn(mRideFrequencyPicker);
    }

    /**
     * Receives every selection made in this layout; calls arrive only through the listeners that
     * bind installs.
     */
    public interface TimeAndDateCallbacks {

        void onRideFrequencySelected(RideFrequencyTypeEnum rideFrequencyTypeEnum);

        /**
         * h1, h2 and the day set come straight from the time picker and are forwarded unchanged.
         */
        void onLeavingTimeSelected(DateTime leavingTime, GeneralTimeEnum leavingTimeType, String h1, String h2, Set<Integer> leavingDaysAsSet);

        void onReturningTimeSelected(DateTime returnTime, GeneralTimeEnum returnTimeType, String h1, String h2, Set<Integer> returnDaysAsSet);

        /**
         * Sent whenever the return switch turns off, including when a cancelled picker resets it.
         */
        void onReturningRemoved();

        /**
         * Sent whenever the return switch turns on, whether or not a returning time exists yet.
         */
        void onReturningAdded();
    }
}
