/*
 * Connects each view field of RouteMatchItem.MatchItemViewHolder to its view in an inflated match
 * row, and can later release those links. The constructor looks up sixteen ids under the source
 * view and assigns each typed result to the holder field of the same name. unbind nulls the same
 * sixteen fields and then drops the target, so a second call throws. ButterKnife.bind in the
 * holder's constructor finds this class through its name, which is the holder's class name
 * followed by _ViewBinding.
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

public class RouteMatchItem$MatchItemViewHolder_ViewBinding<T extends RouteMatchItem.MatchItemViewHolder> implements Unbinder {
  /**
   * The holder being filled. It becomes null after unbind, and that is how a repeated unbind is
   * detected.
   */
  protected T target;

  public RouteMatchItem$MatchItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from the row or the view is not of the
    // given class. The quoted field name is only used in that error message.
    target.lockedPost = Utils.findRequiredViewAsType(source, R.id.locked_post_imageView, "field 'lockedPost'", ImageView.class);
    target.profileImageView = Utils.findRequiredViewAsType(source, R.id.match_post_profile_pic, "field 'profileImageView'", CircularImageView.class);
    target.roleBadge = Utils.findRequiredViewAsType(source, R.id.imageView_role_badge, "field 'roleBadge'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.textView_name, "field 'userName'", TextView.class);
    target.userRating = Utils.findRequiredViewAsType(source, R.id.user_rating_number, "field 'userRating'", TextView.class);
    target.ridePostedTime = Utils.findRequiredViewAsType(source, R.id.ride_post_time, "field 'ridePostedTime'", TextView.class);
    target.postPrivacyImageView = Utils.findRequiredViewAsType(source, R.id.post_privacy_imageView, "field 'postPrivacyImageView'", ImageView.class);
    target.rideNotes = Utils.findRequiredViewAsType(source, R.id.ride_notes, "field 'rideNotes'", TextView.class);
    target.actionLike = Utils.findRequiredViewAsType(source, R.id.action_like, "field 'actionLike'", TextView.class);
    target.actionComment = Utils.findRequiredViewAsType(source, R.id.action_comment, "field 'actionComment'", TextView.class);
    target.actionChat = Utils.findRequiredViewAsType(source, R.id.action_chat, "field 'actionChat'", TextView.class);
    target.actionShare = Utils.findRequiredViewAsType(source, R.id.action_share, "field 'actionShare'", TextView.class);
    target.actionRideRequest = Utils.findRequiredViewAsType(source, R.id.action_ride_request, "field 'actionRideRequest'", TextView.class);
    target.boostersContainer = Utils.findRequiredViewAsType(source, R.id.boosters_images_container, "field 'boostersContainer'", LinearLayout.class);
    target.seatsTextView = Utils.findRequiredViewAsType(source, R.id.seats_textView, "field 'seatsTextView'", TextView.class);
    target.debugText = Utils.findRequiredViewAsType(source, R.id.post_debug_textView, "field 'debugText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Each binding can be released once. A second call throws instead of quietly nulling fields
    // that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.lockedPost = null;
    target.profileImageView = null;
    target.roleBadge = null;
    target.userName = null;
    target.userRating = null;
    target.ridePostedTime = null;
    target.postPrivacyImageView = null;
    target.rideNotes = null;
    target.actionLike = null;
    target.actionComment = null;
    target.actionChat = null;
    target.actionShare = null;
    target.actionRideRequest = null;
    target.boostersContainer = null;
    target.seatsTextView = null;
    target.debugText = null;

    // The target is cleared last, which marks this binding as spent for the guard above.
    this.target = null;
  }
}
