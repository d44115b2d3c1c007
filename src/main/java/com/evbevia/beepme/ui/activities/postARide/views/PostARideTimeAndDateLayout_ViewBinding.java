package com.evbevia.beepme.ui.activities.postARide.views;

import android.view.View;
import com.evbevia.beepme.ui.views.pickers.RideFrequencyPickerLayout;
import com.evbevia.beepme.ui.views.pickers.TimePickerLayout;
import com.kyleduo.switchbutton.SwitchButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class PostARideTimeAndDateLayout_ViewBinding<T extends PostARideTimeAndDateLayout> implements Unbinder {
  protected T target;

  public PostARideTimeAndDateLayout_ViewBinding(T target, View source) {
    this.target = target;

    target.mRideFrequencyPicker = Utils.findRequiredViewAsType(source, R.id.ride_frequency_picker, "field 'mRideFrequencyPicker'", RideFrequencyPickerLayout.class);
    target.mLeavingTimePicker = Utils.findRequiredViewAsType(source, R.id.leaving_time_picker, "field 'mLeavingTimePicker'", TimePickerLayout.class);
    target.mReturningTimePicker = Utils.findRequiredViewAsType(source, R.id.returning_time_picker, "field 'mReturningTimePicker'", TimePickerLayout.class);
    target.mReturningSwitch = Utils.findRequiredViewAsType(source, R.id.return_switch, "field 'mReturningSwitch'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRideFrequencyPicker = null;
    target.mLeavingTimePicker = null;
    target.mReturningTimePicker = null;
    target.mReturningSwitch = null;

    this.target = null;
  }
}
