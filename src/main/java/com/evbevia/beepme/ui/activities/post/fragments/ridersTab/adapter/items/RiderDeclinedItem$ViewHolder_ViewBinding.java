/*
 * Looks up each view that RiderDeclinedItem.ViewHolder needs in the row layout and stores it in
 * the holder's fields, then clears them again on unbind. The constructor must receive the inflated
 * row as source, and unbind may be called only once for each binding.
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

public class RiderDeclinedItem$ViewHolder_ViewBinding<T extends RiderDeclinedItem.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws an exception that names the field when the layout lacks that id or holds a
   * view of another class, so the row layout must define all six ids.
   */
  public RiderDeclinedItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.riderContainer = Utils.findRequiredViewAsType(source, R.id.rider_container, "field 'riderContainer'", RelativeLayout.class);
    target.riderImageView = Utils.findRequiredViewAsType(source, R.id.rider_imageView, "field 'riderImageView'", CircularImageView.class);
    target.moreOptionButton = Utils.findRequiredViewAsType(source, R.id.rider_option_imageView, "field 'moreOptionButton'", ImageView.class);
    target.riderNameTextView = Utils.findRequiredViewAsType(source, R.id.rider_name_textView, "field 'riderNameTextView'", TextView.class);
    target.declineReasonTextView = Utils.findRequiredViewAsType(source, R.id.decline_reason_textView, "field 'declineReasonTextView'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.rider_bottom_divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.riderContainer = null;
    target.riderImageView = null;
    target.moreOptionButton = null;
    target.riderNameTextView = null;
    target.declineReasonTextView = null;
    target.divider = null;

    this.target = null;
  }
}
