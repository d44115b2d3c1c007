/*
 * Connects the fields of a post row's view holder to the views of its inflated layout, and later
 * releases them. The constructor finds each view by its resource id under the given root view and
 * stores it, cast to the expected type, in the matching holder field. ButterKnife's
 * findRequiredViewAsType throws when a required view is missing, so a layout without one of these
 * ids fails at bind time and not on first use. unbind nulls the same thirteen fields and drops the
 * holder reference. It can run only once, because a second call finds no target and throws.
 */
package com.evbevia.beepme.ui.activities.userProfile.activityTab.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.CircularImageView;

public class ProfileActivityPostItem$ViewHolder_ViewBinding<T extends ProfileActivityPostItem.ViewHolder> implements Unbinder {
  /**
   * Holds the bound holder until unbind runs. The null left behind afterwards is what marks the
   * bindings as already cleared.
   */
  protected T target;

  public ProfileActivityPostItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field description is only used to name the field in the error raised when a
    // lookup fails. The id and the class decide which view is fetched and how it is cast.
    target.actionTextView = Utils.findRequiredViewAsType(source, R.id.action_textView, "field 'actionTextView'", TextView.class);
    target.profileImageView = Utils.findRequiredViewAsType(source, R.id.profile_activity_post_profile_pic, "field 'profileImageView'", CircularImageView.class);
    target.roleBadgeImageView = Utils.findRequiredViewAsType(source, R.id.imageView_role_badge, "field 'roleBadgeImageView'", ImageView.class);
    target.userNameTextView = Utils.findRequiredViewAsType(source, R.id.textView_name, "field 'userNameTextView'", TextView.class);
    target.userRatingTextView = Utils.findRequiredViewAsType(source, R.id.user_rating_number, "field 'userRatingTextView'", TextView.class);
    target.ridePostTimeTextView = Utils.findRequiredViewAsType(source, R.id.ride_post_time, "field 'ridePostTimeTextView'", TextView.class);
    target.postPrivacyImageView = Utils.findRequiredViewAsType(source, R.id.post_privacy_imageView, "field 'postPrivacyImageView'", ImageView.class);
    target.rideNotesTextView = Utils.findRequiredViewAsType(source, R.id.ride_notes, "field 'rideNotesTextView'", TextView.class);
    target.rideDebugTextView = Utils.findRequiredViewAsType(source, R.id.post_debug_textView, "field 'rideDebugTextView'", TextView.class);
    target.actionChat = Utils.findRequiredViewAsType(source, R.id.action_chat, "field 'actionChat'", TextView.class);
    target.actionLike = Utils.findRequiredViewAsType(source, R.id.action_like, "field 'actionLike'", TextView.class);
    target.actionShare = Utils.findRequiredViewAsType(source, R.id.action_share, "field 'actionShare'", TextView.class);
    target.actionComment = Utils.findRequiredViewAsType(source, R.id.action_comment, "field 'actionComment'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The check guards against a double unbind, which would otherwise pass silently with nothing
    // left to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionTextView = null;
    target.profileImageView = null;
    target.roleBadgeImageView = null;
    target.userNameTextView = null;
    target.userRatingTextView = null;
    target.ridePostTimeTextView = null;
    target.postPrivacyImageView = null;
    target.rideNotesTextView = null;
    target.rideDebugTextView = null;
    target.actionChat = null;
    target.actionLike = null;
    target.actionShare = null;
    target.actionComment = null;

    // Dropping the reference releases the holder, and it also makes any later unbind call fail the
    // check above.
    this.target = null;
  }
}
