package com.evbevia.beepme.ui.activities.post;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.CircularImageView;

public class PostActivity$PostViewHolder_ViewBinding<T extends PostActivity.PostViewHolder> implements Unbinder {
  protected T target;

  public PostActivity$PostViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.profileImageView = Utils.b(source, R.id.post_profile_pic, "field 'profileImageView'", CircularImageView.class);
    target.roleBadge = Utils.b(source, R.id.imageView_role_badge, "field 'roleBadge'", ImageView.class);
    target.userName = Utils.b(source, R.id.textView_name, "field 'userName'", TextView.class);
    target.userRating = Utils.b(source, R.id.user_rating_number, "field 'userRating'", TextView.class);
    target.ridePostedTime = Utils.b(source, R.id.ride_post_time, "field 'ridePostedTime'", TextView.class);
    target.postPrivacyImageView = Utils.b(source, R.id.post_privacy_imageView, "field 'postPrivacyImageView'", ImageView.class);
    target.rideNotes = Utils.b(source, R.id.ride_notes, "field 'rideNotes'", TextView.class);
    target.actionLike = Utils.b(source, R.id.action_like, "field 'actionLike'", TextView.class);
    target.actionComment = Utils.b(source, R.id.action_comment, "field 'actionComment'", TextView.class);
    target.actionShare = Utils.b(source, R.id.action_share, "field 'actionShare'", TextView.class);
    target.debugText = Utils.b(source, R.id.post_debug_textView, "field 'debugText'", TextView.class);
    target.actionRideRequest = Utils.b(source, R.id.action_ride_request, "field 'actionRideRequest'", TextView.class);
    target.actionSettings = Utils.b(source, R.id.action_settings, "field 'actionSettings'", ImageView.class);
    target.actionChat = Utils.b(source, R.id.action_chat, "field 'actionChat'", TextView.class);
    target.boostersContainer = Utils.b(source, R.id.boosters_images_container, "field 'boostersContainer'", LinearLayout.class);
    target.seatsTextView = Utils.b(source, R.id.seats_textView, "field 'seatsTextView'", TextView.class);
  }
}
