/*
 * Attaches the fifteen view fields of an ActiveRideItemViewHolder to views in a row layout and
 * later detaches them. The constructor looks up each field by id in the source view and assigns
 * it, and the lookup fails if a required view is missing or has the wrong type. unbind sets the
 * same fields back to null. ButterKnife.bind in the holder's constructor creates this binding, so
 * every field is set before the item's bind methods read it.
 */
package com.evbevia.beepme.ui.adapters.match.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.CircularImageView;

public class RouteActiveRideItem$ActiveRideItemViewHolder_ViewBinding<T extends RouteActiveRideItem.ActiveRideItemViewHolder> implements Unbinder {
  /**
   * Holds the bound holder until unbind runs; a null value means the bindings are already cleared.
   */
  protected T target;

  /**
   * Runs one lookup per field in declaration order, so a layout missing any of these ids stops
   * construction at the first missing one.
   */
  public RouteActiveRideItem$ActiveRideItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the id cannot be found or the view
    // cannot be cast.
    target.profileImageView = Utils.findRequiredViewAsType(source, R.id.my_post_profile_pic, "field 'profileImageView'", CircularImageView.class);
    target.roleBadge = Utils.findRequiredViewAsType(source, R.id.imageView_role_badge, "field 'roleBadge'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.textView_name, "field 'userName'", TextView.class);
    target.userRating = Utils.findRequiredViewAsType(source, R.id.user_rating_number, "field 'userRating'", TextView.class);
    target.ridePostedTime = Utils.findRequiredViewAsType(source, R.id.ride_post_time, "field 'ridePostedTime'", TextView.class);
    target.postPrivacyImageView = Utils.findRequiredViewAsType(source, R.id.post_privacy_imageView, "field 'postPrivacyImageView'", ImageView.class);
    target.rideNotes = Utils.findRequiredViewAsType(source, R.id.ride_notes, "field 'rideNotes'", TextView.class);
    target.actionLike = Utils.findRequiredViewAsType(source, R.id.action_like, "field 'actionLike'", TextView.class);
    target.actionComment = Utils.findRequiredViewAsType(source, R.id.action_comment, "field 'actionComment'", TextView.class);
    target.actionSettings = Utils.findRequiredViewAsType(source, R.id.action_settings, "field 'actionSettings'", ImageView.class);
    target.actionShare = Utils.findRequiredViewAsType(source, R.id.action_share, "field 'actionShare'", TextView.class);
    target.mActionBoost = Utils.findRequiredViewAsType(source, R.id.action_boost, "field 'mActionBoost'", TextView.class);
    target.debugText = Utils.findRequiredViewAsType(source, R.id.post_debug_textView, "field 'debugText'", TextView.class);
    target.boostersContainer = Utils.findRequiredViewAsType(source, R.id.boosters_images_container, "field 'boostersContainer'", LinearLayout.class);
    target.seatsTextView = Utils.findRequiredViewAsType(source, R.id.seats_textView, "field 'seatsTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    // The reference is copied to a local first so the fields can still be nulled after the
    // instance field is cleared.
    T target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileImageView = null;
    target.roleBadge = null;
    target.userName = null;
    target.userRating = null;
    target.ridePostedTime = null;
    target.postPrivacyImageView = null;
    target.rideNotes = null;
    target.actionLike = null;
    target.actionComment = null;
    target.actionSettings = null;
    target.actionShare = null;
    target.mActionBoost = null;
    target.debugText = null;
    target.boostersContainer = null;
    target.seatsTextView = null;
  }
}
