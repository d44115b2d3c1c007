/*
 * Fills the four view fields of the pickup step fragment from its inflated layout, and nulls them
 * on unbind. findRequiredViewAsType throws, naming the field, if an id is missing or has the wrong
 * type, so the layout must contain all four.
 */
package com.evbevia.beepme.ui.activities.joinRide;

import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.activities.joinRide.views.JoinRideFooterView;
import com.evbevia.beepme.ui.activities.joinRide.views.JoinRideNotesView;
import com.evbevia.beepme.ui.views.pickers.TimePickerLayout;

public class JoinRidePickupStepFragment_ViewBinding<T extends JoinRidePickupStepFragment> implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards.
   */
  protected T target;

  public JoinRidePickupStepFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mTimePicker = Utils.findRequiredViewAsType(source, R.id.time_picker, "field 'mTimePicker'", TimePickerLayout.class);
    target.mNotesView = Utils.findRequiredViewAsType(source, R.id.notes_view, "field 'mNotesView'", JoinRideNotesView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.pickup_scrollView, "field 'mScrollView'", ScrollView.class);
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.pickup_footer, "field 'mFooter'", JoinRideFooterView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTimePicker = null;
    target.mNotesView = null;
    target.mScrollView = null;
    target.mFooter = null;

    // Clearing the target is what marks these bindings as released.
    this.target = null;
  }
}
