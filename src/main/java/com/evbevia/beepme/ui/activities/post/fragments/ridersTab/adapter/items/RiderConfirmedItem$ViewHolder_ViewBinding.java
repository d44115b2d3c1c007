/*
 * Binds the nine views of a confirmed-rider row to the matching fields of a
 * RiderConfirmedItem.ViewHolder by resource id. When the binding is released, it sets every one of
 * those fields back to null.
 */
package com.evbevia.beepme.ui.activities.post.fragments.ridersTab.adapter.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.CircularImageView;

/**
 * Each instance serves one holder. The constructor fills all fields, and unbind clears them
 * exactly once.
 */
public class RiderConfirmedItem$ViewHolder_ViewBinding<T extends RiderConfirmedItem.ViewHolder> implements Unbinder {
  protected T target;

  public RiderConfirmedItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required. A layout missing any of these ids fails when the holder is
    // created, not when a field is first used.
    target.riderContainer = Utils.findRequiredViewAsType(source, R.id.rider_container, "field 'riderContainer'", RelativeLayout.class);
    target.riderImageView = Utils.findRequiredViewAsType(source, R.id.rider_imageView, "field 'riderImageView'", CircularImageView.class);
    target.moreOptionButton = Utils.findRequiredViewAsType(source, R.id.rider_option_imageView, "field 'moreOptionButton'", ImageView.class);
    target.messageButton = Utils.findRequiredViewAsType(source, R.id.rider_message_imageView, "field 'messageButton'", ImageView.class);
    target.navigateButton = Utils.findRequiredViewAsType(source, R.id.rider_navigate_imageView, "field 'navigateButton'", ImageView.class);
    target.riderNameTextView = Utils.findRequiredViewAsType(source, R.id.rider_name_textView, "field 'riderNameTextView'", TextView.class);
    target.seeRideTextView = Utils.findRequiredViewAsType(source, R.id.rider_see_ride_textView, "field 'seeRideTextView'", TextView.class);
    target.pickupTimeTextView = Utils.findRequiredViewAsType(source, R.id.pickup_time_textView, "field 'pickupTimeTextView'", TextView.class);
    // The divider is looked up as a plain View with no type check, because only its visibility is
    // changed.
    target.divider = Utils.findRequiredView(source, R.id.rider_bottom_divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.riderContainer = null;
    target.riderImageView = null;
    target.moreOptionButton = null;
    target.messageButton = null;
    target.navigateButton = null;
    target.riderNameTextView = null;
    target.seeRideTextView = null;
    target.pickupTimeTextView = null;
    target.divider = null;

    // Releasing the target lets the holder be collected even if this binding object lives on.
    this.target = null;
  }
}
