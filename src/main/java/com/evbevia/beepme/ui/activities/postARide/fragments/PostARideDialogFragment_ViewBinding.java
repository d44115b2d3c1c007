/*
 * Copies ten views from an inflated post-a-ride dialog layout into fields of a
 * PostARideDialogFragment, and later clears them. The constructor finds each view by its id and
 * checks its type. unbind sets the same fields to null and drops the target. Binding and unbinding
 * therefore happen once per instance, in that order.
 */
package com.evbevia.beepme.ui.activities.postARide.fragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.activities.postARide.views.PostARideTimeAndDateLayout;
import com.evbevia.beepme.ui.views.OriginDestinationLayout;
import com.evbevia.beepme.ui.views.ScrollViewWithMaxHeight;

public class PostARideDialogFragment_ViewBinding<T extends PostARideDialogFragment> implements Unbinder {
  /**
   * Set until unbind runs; null afterwards marks this binding as cleared.
   */
  protected T target;

  public PostARideDialogFragment_ViewBinding(T target, View view) {
    this.target = target;

    // Throws if the id is not in the view tree or the view has another type. The quoted field name
    // appears in that error, so every id here must exist in the dialog layout.
    target.mPrivacyButton = Utils.findRequiredViewAsType(view, R.id.dialog_post_a_ride_privacy_button, "field 'mPrivacyButton'", TextView.class);
    target.mOriginDestinationLayout = Utils.findRequiredViewAsType(view, R.id.dialog_post_a_ride_origin_destination_layout, "field 'mOriginDestinationLayout'", OriginDestinationLayout.class);
    target.mTimeAndDateLayout = Utils.findRequiredViewAsType(view, R.id.dialog_post_a_ride_time_and_date_layout, "field 'mTimeAndDateLayout'", PostARideTimeAndDateLayout.class);
    target.mDriverPickersContainer = Utils.findRequiredViewAsType(view, R.id.dialog_post_a_ride_driver_pickers_container, "field 'mDriverPickersContainer'", RelativeLayout.class);
    target.mPricePicker = Utils.findRequiredViewAsType(view, R.id.dialog_post_a_ride_price_picker, "field 'mPricePicker'", TextView.class);
    target.mSeatsPicker = Utils.findRequiredViewAsType(view, R.id.dialog_post_a_ride_seats_picker, "field 'mSeatsPicker'", TextView.class);
    target.mContinueButton = Utils.findRequiredViewAsType(view, R.id.dialog_post_a_ride_continue_button, "field 'mContinueButton'", TextView.class);
    target.mCancelButton = Utils.findRequiredViewAsType(view, R.id.dialog_post_a_ride_cancel_button, "field 'mCancelButton'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(view, R.id.dialog_post_a_ride_footer_progressBar, "field 'mProgressBar'", ProgressBar.class);
    // ScrollViewWithMaxHeight must be the declared class in the layout, not a plain ScrollView, or
    // the type check fails.
    target.mScrollView = Utils.findRequiredViewAsType(view, R.id.dialog_post_a_ride_scroll_view, "field 'mScrollView'", ScrollViewWithMaxHeight.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of doing nothing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPrivacyButton = null;
    target.mOriginDestinationLayout = null;
    target.mTimeAndDateLayout = null;
    target.mDriverPickersContainer = null;
    target.mPricePicker = null;
    target.mSeatsPicker = null;
    target.mContinueButton = null;
    target.mCancelButton = null;
    target.mProgressBar = null;
    target.mScrollView = null;

    // Clearing the target is what makes the null check above fail on any later call.
    this.target = null;
  }
}
