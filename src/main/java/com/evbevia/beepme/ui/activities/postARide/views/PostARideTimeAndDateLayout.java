package com.evbevia.beepme.ui.activities.postARide.views;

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
 * Time and date block of the post-a-ride screens: one-off or recurring, leaving time and an
 * optional returning time. Every choice is reported through TimeAndDateCallbacks; the pickers open
 * prefilled from the builder given to bind.
 */
public class PostARideTimeAndDateLayout extends RelativeLayout {
    private static final String TAG = PostARideTimeAndDateLayout.class.getSimpleName();

    @BindView(R.id.ride_frequency_picker)
    RideFrequencyPickerLayout mRideFrequencyPicker;

    @BindView(R.id.leaving_time_picker)
    TimePickerLayout mLeavingTimePicker;

    @BindView(R.id.returning_time_picker)
    TimePickerLayout mReturningTimePicker;

    @BindView(R.id.return_switch)
    SwitchButton mReturningSwitch;

    private TimeAndDateCallbacks callbacks;

    public PostARideTimeAndDateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (!isInEditMode()) {
            inflate(context, R.layout.time_and_date_layout, this);
            ButterKnife.bind(this, this);
        }
    }

    /**
     * Wires the pickers to builder and callbacks, replacing listeners from an earlier call. The
     * context must be a FragmentActivity, whose fragment manager shows the picker dialogs.
     */
    public void bind(final PostBuilder builder, TimeAndDateCallbacks callbacks) {
        this.callbacks = callbacks;

        mRideFrequencyPicker.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mRideFrequencyPicker.showFrequencyDialog(((FragmentActivity) getContext()).getSupportFragmentManager());
            }
        });

        mRideFrequencyPicker.setOnFrequencySelectListener(new RideFrequencyPickerLayout.OnFrequencyTypeSelectListener() {
            @Override
            public void onFrequencySelected(RideFrequencyTypeEnum frequencyType) {
                boolean isRecurring = mRideFrequencyPicker.isRecurring();
                if (PostARideTimeAndDateLayout.this.callbacks != null) {
                    PostARideTimeAndDateLayout.this.callbacks.onRecurringChanged(isRecurring);
                }
                mLeavingTimePicker.setIsRecurringMode(isRecurring);
                mReturningTimePicker.setIsRecurringMode(isRecurring);
            }
        });

        mLeavingTimePicker.setOnTimeSelectedListener(new TimePickerLayout.OnTimeSelectedListener() {
            @Override
            public void onTimeSelected(DateTime leavingTime, GeneralTimeEnum leavingTimeType, String h1, String h2, Set<Integer> leavingDaysAsSet) {
                if (PostARideTimeAndDateLayout.this.callbacks != null) {
                    PostARideTimeAndDateLayout.this.callbacks.onLeavingTimeSelected(leavingTime, leavingTimeType, h1, h2, leavingDaysAsSet);
                }
            }

            @Override
            public void onCancelled() {
            }
        });

        mLeavingTimePicker.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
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
                if (PostARideTimeAndDateLayout.this.callbacks != null) {
                    PostARideTimeAndDateLayout.this.callbacks.onReturningTimeSelected(returnTime, returnTimeType, h1, h2, returnDaysAsSet);
                }
                mReturningSwitch.setChecked(builder.hasReturningTime());
            }

            @Override
            public void onCancelled() {
                // Cancelling with no returning time turns the switch back off.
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
                    if (builder.hasReturningTime()) {
                        mReturningTimePicker.showDefaultState();
                    } else {
                        showReturningPicker(builder);
                    }
                    if (PostARideTimeAndDateLayout.this.callbacks != null) {
                        PostARideTimeAndDateLayout.this.callbacks.onReturningEnabled();
                    }
                } else {
                    mReturningTimePicker.showActiveState();
                    if (PostARideTimeAndDateLayout.this.callbacks != null) {
                        PostARideTimeAndDateLayout.this.callbacks.onReturningDisabled();
                    }
                }
            }
        });
    }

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

    // user has tried to continue without a leaving time (or leaving days)
    public void shakeLeavingPicker() {
        YoYo.with(Techniques.Shake).duration(700L).playOn(mLeavingTimePicker);
    }

    // user has tried to continue with a return trip but no returning time (or days)
    public void shakeReturningPicker() {
        YoYo.with(Techniques.Shake).duration(700L).playOn(mReturningTimePicker);
    }

    public interface TimeAndDateCallbacks {

        void onLeavingTimeSelected(DateTime leavingTime, GeneralTimeEnum leavingTimeType, String h1, String h2, Set<Integer> leavingDaysAsSet);

        void onReturningTimeSelected(DateTime returnTime, GeneralTimeEnum returnTimeType, String h1, String h2, Set<Integer> returnDaysAsSet);

        void onRecurringChanged(boolean isRecurring);

        void onReturningDisabled();

        void onReturningEnabled();
    }
}
