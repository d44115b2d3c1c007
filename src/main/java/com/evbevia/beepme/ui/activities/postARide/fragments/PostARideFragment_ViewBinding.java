/*
 * Fills six fields of a PostARideFragment from its inflated layout by view id and declared type,
 * and sets them to null again on unbind. Each lookup throws if its id is missing or the view has
 * another class, so the fragment layout must contain all six views with matching types. Once
 * unbind has run, the target is gone and a second call throws.
 */
package com.evbevia.beepme.ui.activities.postARide.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.activities.joinGroupWizard.views.DetailsStepToolbar;
import com.evbevia.beepme.ui.activities.joinGroupWizard.views.JoinGroupWizardFooterView;
import com.evbevia.beepme.ui.activities.postARide.views.PostARideTimeAndDateLayout;
import com.evbevia.beepme.ui.views.OriginDestinationLayout;
import com.evbevia.beepme.ui.views.pickers.SeatsPicker;

public class PostARideFragment_ViewBinding<T extends PostARideFragment> implements Unbinder {
  protected T target;

  public PostARideFragment_ViewBinding(T target, View view) {
    this.target = target;

    // DetailsStepToolbar, SeatsPicker and JoinGroupWizardFooterView must be the exact classes
    // declared in the layout, or the type check fails here.
    target.mToolbar = Utils.findRequiredViewAsType(view, R.id.post_a_ride_step_toolbar, "field 'mToolbar'", DetailsStepToolbar.class);
    target.mOriginDestinationLayout = Utils.findRequiredViewAsType(view, R.id.post_a_ride_origin_destination_layout, "field 'mOriginDestinationLayout'", OriginDestinationLayout.class);
    target.mTimeAndDateLayout = Utils.findRequiredViewAsType(view, R.id.post_a_ride_time_and_date_layout, "field 'mTimeAndDateLayout'", PostARideTimeAndDateLayout.class);
    target.mDriverPickersContainer = Utils.findRequiredViewAsType(view, R.id.post_a_ride_driver_pickers_container, "field 'mDriverPickersContainer'", LinearLayout.class);
    target.mSeatsPicker = Utils.findRequiredViewAsType(view, R.id.post_a_ride_seats_picker, "field 'mSeatsPicker'", SeatsPicker.class);
    target.mFooterView = Utils.findRequiredViewAsType(view, R.id.post_a_ride_footer_view, "field 'mFooterView'", JoinGroupWizardFooterView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind, because the target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mOriginDestinationLayout = null;
    target.mTimeAndDateLayout = null;
    target.mDriverPickersContainer = null;
    target.mSeatsPicker = null;
    target.mFooterView = null;

    // After this, the fragment's view fields are null until a new binding is created.
    this.target = null;
  }
}
