/*
 * Supplies a TimeAndDateLayout with its frequency picker, two time pickers and return switch by
 * looking each one up in source by ID. unbind sets them back to null. The layout only uses these
 * fields inside bind and the shake methods, so those need this binding to have run first.
 */
package com.evbevia.beepme.ui.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.pickers.RideFrequencyPickerLayout;
import com.evbevia.beepme.ui.views.pickers.TimePickerLayout;
import com.kyleduo.switchbutton.SwitchButton;

public class TimeAndDateLayout_ViewBinding<T extends TimeAndDateLayout> implements Unbinder {
    protected T target;

    public TimeAndDateLayout_ViewBinding(T target, View source) {
        this.target = target;

        // The custom picker classes are type-checked like any widget, so a layout declaring a
        // different view class under this ID throws here.
        target.mRideFrequencyPicker = Utils.findRequiredViewAsType(source, R.id.ride_frequency_picker, "field 'mRideFrequencyPicker'", RideFrequencyPickerLayout.class);
        target.mLeavingTimePicker = Utils.findRequiredViewAsType(source, R.id.leaving_time_picker, "field 'mLeavingTimePicker'", TimePickerLayout.class);
        target.mReturningTimePicker = Utils.findRequiredViewAsType(source, R.id.returning_time_picker, "field 'mReturningTimePicker'", TimePickerLayout.class);
        // The switch must be a SwitchButton for the layout's checked-change listener to be
        // attached.
        target.mReturningSwitch = Utils.findRequiredViewAsType(source, R.id.return_switch, "field 'mReturningSwitch'", SwitchButton.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Clearing happens once; calling unbind again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRideFrequencyPicker = null;
        target.mLeavingTimePicker = null;
        target.mReturningTimePicker = null;
        target.mReturningSwitch = null;

        this.target = null;
    }
}
