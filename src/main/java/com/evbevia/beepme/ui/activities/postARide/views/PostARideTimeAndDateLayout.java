package com.evbevia.beepme.ui.activities.postARide.views;

import android.content.Context;
import android.util.AttributeSet;

import com.evbevia.beepme.data.entities.RideFrequencyTypeEnum;
import com.evbevia.beepme.model.entities.PostBuilder;
import com.evbevia.beepme.ui.adapters.dateTimePicker.GeneralTimeEnum;
import com.evbevia.beepme.ui.views.TimeAndDateLayout;

import java.util.Set;

import org.joda.time.DateTime;

/**
 * Time and date block of the post-a-ride screens: the pickers of TimeAndDateLayout, reporting the
 * frequency as recurring or not and the returning switch as enabled or disabled.
 */
public class PostARideTimeAndDateLayout extends TimeAndDateLayout {

    public PostARideTimeAndDateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(PostBuilder builder, final TimeAndDateCallbacks callbacks) {
        super.bind(builder, new TimeAndDateLayout.TimeAndDateCallbacks() {
            @Override
            public void onRideFrequencySelected(RideFrequencyTypeEnum type) {
                // Recurring as the frequency picker counts it: anything but one time.
                callbacks.onRecurringChanged(type != RideFrequencyTypeEnum.INVALID && type != RideFrequencyTypeEnum.ONE_TIME);
            }

            @Override
            public void onLeavingTimeSelected(DateTime leavingTime, GeneralTimeEnum leavingTimeType, String h1, String h2, Set<Integer> leavingDaysAsSet) {
                callbacks.onLeavingTimeSelected(leavingTime, leavingTimeType, h1, h2, leavingDaysAsSet);
            }

            @Override
            public void onReturningTimeSelected(DateTime returnTime, GeneralTimeEnum returnTimeType, String h1, String h2, Set<Integer> returnDaysAsSet) {
                callbacks.onReturningTimeSelected(returnTime, returnTimeType, h1, h2, returnDaysAsSet);
            }

            @Override
            public void onReturningRemoved() {
                callbacks.onReturningDisabled();
            }

            @Override
            public void onReturningAdded() {
                callbacks.onReturningEnabled();
            }
        });
    }

    // user has tried to continue without a leaving time (or leaving days)
    public void shakeLeavingPicker() {
        shakeLeavingTime();
    }

    // user has tried to continue with a return trip but no returning time (or days)
    public void shakeReturningPicker() {
        shakeReturningTime();
    }

    public interface TimeAndDateCallbacks {

        void onLeavingTimeSelected(DateTime leavingTime, GeneralTimeEnum leavingTimeType, String h1, String h2, Set<Integer> leavingDaysAsSet);

        void onReturningTimeSelected(DateTime returnTime, GeneralTimeEnum returnTimeType, String h1, String h2, Set<Integer> returnDaysAsSet);

        void onRecurringChanged(boolean isRecurring);

        void onReturningDisabled();

        void onReturningEnabled();
    }
}
