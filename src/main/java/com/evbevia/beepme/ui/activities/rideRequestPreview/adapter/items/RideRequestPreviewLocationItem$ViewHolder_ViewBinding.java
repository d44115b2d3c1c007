/*
 * Binds the location row's views to the fields of RideRequestPreviewLocationItem.ViewHolder and
 * clears them again. The constructor looks up each view by id in source and assigns it to the
 * target holder. unbind sets every field back to null and drops the target, so it can run only
 * once.
 */
package com.evbevia.beepme.ui.activities.rideRequestPreview.adapter.items;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.CircularImageView;

public class RideRequestPreviewLocationItem$ViewHolder_ViewBinding<T extends RideRequestPreviewLocationItem.ViewHolder> implements Unbinder {
  protected T target;

  public RideRequestPreviewLocationItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent from the layout or the view is not of the
    // given class; the quoted field name appears in that error.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textView, "field 'titleTextView'", TextView.class);
    target.mapImageView = Utils.findRequiredViewAsType(source, R.id.google_map_image_view, "field 'mapImageView'", ImageView.class);
    target.locationAddressTextView = Utils.findRequiredViewAsType(source, R.id.location_address_textView, "field 'locationAddressTextView'", TextView.class);
    target.pickupTimeTextView = Utils.findRequiredViewAsType(source, R.id.pickup_time_textView, "field 'pickupTimeTextView'", TextView.class);
    // The dividers are bound as plain View, so no type check is made on them.
    target.pickupTimeDivider = Utils.findRequiredView(source, R.id.pickup_time_divider, "field 'pickupTimeDivider'");
    target.notesContainer = Utils.findRequiredViewAsType(source, R.id.notes_container, "field 'notesContainer'", RelativeLayout.class);
    target.profilePicImageView = Utils.findRequiredViewAsType(source, R.id.profile_pic_imageView, "field 'profilePicImageView'", CircularImageView.class);
    target.notesTextView = Utils.findRequiredViewAsType(source, R.id.notes_textView, "field 'notesTextView'", TextView.class);
    target.locationDivider = Utils.findRequiredView(source, R.id.location_divider, "field 'locationDivider'");
    target.notesDivider = Utils.findRequiredView(source, R.id.notes_divider, "field 'notesDivider'");
    target.suggestAChangeButton = Utils.findRequiredViewAsType(source, R.id.suggest_a_change_textView, "field 'suggestAChangeButton'", TextView.class);
    target.debugTextView = Utils.findRequiredViewAsType(source, R.id.debug_textView, "field 'debugTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTextView = null;
    target.mapImageView = null;
    target.locationAddressTextView = null;
    target.pickupTimeTextView = null;
    target.pickupTimeDivider = null;
    target.notesContainer = null;
    target.profilePicImageView = null;
    target.notesTextView = null;
    target.locationDivider = null;
    target.notesDivider = null;
    target.suggestAChangeButton = null;
    target.debugTextView = null;

    // Dropping the target reference lets the holder be collected and marks this binding as
    // cleared.
    this.target = null;
  }
}
