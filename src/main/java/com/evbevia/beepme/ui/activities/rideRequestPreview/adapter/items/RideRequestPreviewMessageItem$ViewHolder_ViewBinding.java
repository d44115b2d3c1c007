/*
 * Binds the message row's three views to RideRequestPreviewMessageItem.ViewHolder by id and clears
 * them in unbind, which can run only once because it nulls the target.
 */
package com.evbevia.beepme.ui.activities.rideRequestPreview.adapter.items;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.CircularImageView;
import com.evbevia.beepme.ui.views.views.SpannableTextView;

public class RideRequestPreviewMessageItem$ViewHolder_ViewBinding<T extends RideRequestPreviewMessageItem.ViewHolder> implements Unbinder {
  protected T target;

  public RideRequestPreviewMessageItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.profilePicImageView = Utils.findRequiredViewAsType(source, R.id.profile_pic_imageView, "field 'profilePicImageView'", CircularImageView.class);
    // The name view must be a SpannableTextView, the type the item uses to build sectioned text.
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.name_textView, "field 'nameTextView'", SpannableTextView.class);
    target.rideInfoTextView = Utils.findRequiredViewAsType(source, R.id.ride_info_textView, "field 'rideInfoTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, when target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.profilePicImageView = null;
    target.nameTextView = null;
    target.rideInfoTextView = null;

    this.target = null;
  }
}
