/*
 * Connects the rating fragment's view fields to the widgets of its inflated layout, and
 * disconnects them again. The constructor looks up each field's view by resource id in source,
 * requiring that it exist and have the declared type, and assigns it straight into the target's
 * package-visible fields. unbind sets every one of those fields back to null and drops the target,
 * so it can run only once per binding.
 */
package com.evbevia.beepme.ui.activities.ratingCarousel;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.TopCropImageView;

public class RatingCarouselItemFragment_ViewBinding<T extends RatingCarouselItemFragment> implements Unbinder {
  protected T target;

  /**
   * Each lookup fails with an exception whose message names the field, for example "field
   * 'ratingBar'", if the layout lacks that id or holds a view of another type. The layout must
   * therefore contain all sixteen views.
   */
  public RatingCarouselItemFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.userProfileImageView = Utils.findRequiredViewAsType(source, R.id.user_profile_imageView, "field 'userProfileImageView'", TopCropImageView.class);
    target.userNameTextView = Utils.findRequiredViewAsType(source, R.id.user_name_textView, "field 'userNameTextView'", TextView.class);
    target.commentEditText = Utils.findRequiredViewAsType(source, R.id.rate_friend_comment_editText, "field 'commentEditText'", EditText.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.friend_rating_bar, "field 'ratingBar'", RatingBar.class);
    target.moreOptionsImageView = Utils.findRequiredViewAsType(source, R.id.rating_more_options, "field 'moreOptionsImageView'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.rate_friend_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.carConditionLikeButton = Utils.findRequiredViewAsType(source, R.id.car_condition_like_button, "field 'carConditionLikeButton'", ToggleButton.class);
    target.carConditionDislikeButton = Utils.findRequiredViewAsType(source, R.id.car_condition_dislike_button, "field 'carConditionDislikeButton'", ToggleButton.class);
    target.safetyLikeButton = Utils.findRequiredViewAsType(source, R.id.safety_like_button, "field 'safetyLikeButton'", ToggleButton.class);
    target.safetyDislikeButton = Utils.findRequiredViewAsType(source, R.id.safety_dislike_button, "field 'safetyDislikeButton'", ToggleButton.class);
    target.responseTimeLikeButton = Utils.findRequiredViewAsType(source, R.id.response_time_like_button, "field 'responseTimeLikeButton'", ToggleButton.class);
    target.responseTimeDislikeButton = Utils.findRequiredViewAsType(source, R.id.response_time_dislike_button, "field 'responseTimeDislikeButton'", ToggleButton.class);
    target.punctualityLikeButton = Utils.findRequiredViewAsType(source, R.id.punctuality_like_button, "field 'punctualityLikeButton'", ToggleButton.class);
    target.punctualityDislikeButton = Utils.findRequiredViewAsType(source, R.id.punctuality_dislike_button, "field 'punctualityDislikeButton'", ToggleButton.class);
    target.reliabilityLikeButton = Utils.findRequiredViewAsType(source, R.id.reliability_like_button, "field 'reliabilityLikeButton'", ToggleButton.class);
    target.reliabilityDislikeButton = Utils.findRequiredViewAsType(source, R.id.reliability_dislike_button, "field 'reliabilityDislikeButton'", ToggleButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end, so a second call lands here and throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is cleared here; a field added to one list must also be
    // added to the other.
    target.userProfileImageView = null;
    target.userNameTextView = null;
    target.commentEditText = null;
    target.ratingBar = null;
    target.moreOptionsImageView = null;
    target.progressBar = null;
    target.carConditionLikeButton = null;
    target.carConditionDislikeButton = null;
    target.safetyLikeButton = null;
    target.safetyDislikeButton = null;
    target.responseTimeLikeButton = null;
    target.responseTimeDislikeButton = null;
    target.punctualityLikeButton = null;
    target.punctualityDislikeButton = null;
    target.reliabilityLikeButton = null;
    target.reliabilityDislikeButton = null;

    // Marks this binding as used up, which the null check above relies on.
    this.target = null;
  }
}
