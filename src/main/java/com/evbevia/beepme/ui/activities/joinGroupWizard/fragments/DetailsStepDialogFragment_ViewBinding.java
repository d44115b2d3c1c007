/*
 * Connects the ten view fields of DetailsStepDialogFragment to views looked up by id in the
 * inflated layout, and unbind releases them. getCustomView relies on every field being set by the
 * time ButterKnife.bind returns, because its setup methods use them right away.
 */
package com.evbevia.beepme.ui.activities.joinGroupWizard.fragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.OriginDestinationLayout;
import com.evbevia.beepme.ui.views.ScrollViewWithMaxHeight;
import com.evbevia.beepme.ui.views.TimeAndDateLayout;

public class DetailsStepDialogFragment_ViewBinding<T extends DetailsStepDialogFragment> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required. A missing id, or a view of another class, throws at bind time with
   * the field named in the message, so layout ids and field types must change together.
   */
  public DetailsStepDialogFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mPrivacyDropDown = Utils.findRequiredViewAsType(source, R.id.dialog_details_step_privacy_button, "field 'mPrivacyDropDown'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.dialog_details_step_scroll_view, "field 'mScrollView'", ScrollViewWithMaxHeight.class);
    target.mOriginDestinationLayout = Utils.findRequiredViewAsType(source, R.id.dialog_details_step_origin_destination_layout, "field 'mOriginDestinationLayout'", OriginDestinationLayout.class);
    target.mTimeAndDateLayout = Utils.findRequiredViewAsType(source, R.id.dialog_details_step_time_and_date_layout, "field 'mTimeAndDateLayout'", TimeAndDateLayout.class);
    target.mDriverPickersContainer = Utils.findRequiredViewAsType(source, R.id.dialog_details_step_driver_pickers_container, "field 'mDriverPickersContainer'", RelativeLayout.class);
    target.mPricePicker = Utils.findRequiredViewAsType(source, R.id.dialog_details_step_price_picker, "field 'mPricePicker'", TextView.class);
    target.mSeatsPicker = Utils.findRequiredViewAsType(source, R.id.dialog_details_step_seats_picker, "field 'mSeatsPicker'", TextView.class);
    target.mContinueButton = Utils.findRequiredViewAsType(source, R.id.dialog_details_step_continue_button, "field 'mContinueButton'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.dialog_details_step_footer_progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mCancelButton = Utils.findRequiredViewAsType(source, R.id.dialog_details_step_cancel_button, "field 'mCancelButton'", TextView.class);
  }

  /**
   * Nulls each of the ten fields so the fragment stops referencing the views, then clears target.
   * A second call finds target null and throws IllegalStateException.
   */
  @Override
  /** {@inheritDoc} */
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPrivacyDropDown = null;
    target.mScrollView = null;
    target.mOriginDestinationLayout = null;
    target.mTimeAndDateLayout = null;
    target.mDriverPickersContainer = null;
    target.mPricePicker = null;
    target.mSeatsPicker = null;
    target.mContinueButton = null;
    target.mProgressBar = null;
    target.mCancelButton = null;

    this.target = null;
  }
}
