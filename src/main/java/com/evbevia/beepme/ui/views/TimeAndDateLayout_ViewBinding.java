package com.evbevia.beepme.ui.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.pickers.RideFrequencyPickerLayout;
import com.evbevia.beepme.ui.views.pickers.TimePickerLayout;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Assigns the frequency picker, both time pickers and the return switch straight into the target,
 * so those fields must stay non-private. Each quoted name matches its field.
 */
public class TimeAndDateLayout_ViewBinding<T extends TimeAndDateLayout> implements Unbinder {
    protected T target;

    public TimeAndDateLayout_ViewBinding(T target, View source) {
        this.target = target;

        target.mRideFrequencyPicker = Utils.b(source, R.id.ride_frequency_picker, "field 'mRideFrequencyPicker'", RideFrequencyPickerLayout.class);
        target.mLeavingTimePicker = Utils.b(source, R.id.leaving_time_picker, "field 'mLeavingTimePicker'", TimePickerLayout.class);
        target.mReturningTimePicker = Utils.b(source, R.id.returning_time_picker, "field 'mReturningTimePicker'", TimePickerLayout.class);
        target.mReturningSwitch = Utils.b(source, R.id.return_switch, "field 'mReturningSwitch'", SwitchButton.class);
    }
}
