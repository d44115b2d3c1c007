/*
 * Connects the rating row's ViewHolder fields to the views found by id in the inflated row, and
 * clears them again on unbind. The constructor stores each view it finds in source into the
 * matching field of target. unbind sets every one of those fields to null and then drops target,
 * so each binding object serves one target only once.
 */
package com.evbevia.beepme.ui.activities.userProfile.ratingsTab.items;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.CircularImageView;

public class ProfileRatingItem$ViewHolder_ViewBinding<T extends ProfileRatingItem.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup requires its id to be present under source, and the quoted field name identifies
   * which field failed if the view is missing. Views with a declared class are cast to that type.
   */
  public ProfileRatingItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.userImage = Utils.findRequiredViewAsType(source, R.id.user_profile_imageView, "field 'userImage'", CircularImageView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'mRatingBar'", RatingBar.class);
    target.mRatedAt = Utils.findRequiredViewAsType(source, R.id.rated_at, "field 'mRatedAt'", TextView.class);
    target.mRatingTitle = Utils.findRequiredViewAsType(source, R.id.rating_title, "field 'mRatingTitle'", TextView.class);
    target.mCommentText = Utils.findRequiredViewAsType(source, R.id.comment_text, "field 'mCommentText'", TextView.class);
    // The two dividers are kept as plain View, so they are looked up without a type cast.
    target.mCommentTextDivider = Utils.findRequiredView(source, R.id.comment_text_divider, "field 'mCommentTextDivider'");
    target.mRatingsTextDivider = Utils.findRequiredView(source, R.id.ratings_text_divider, "field 'mRatingsTextDivider'");
    target.mRatingContainer = Utils.findRequiredViewAsType(source, R.id.ratings_container, "field 'mRatingContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userImage = null;
    target.mRatingBar = null;
    target.mRatedAt = null;
    target.mRatingTitle = null;
    target.mCommentText = null;
    target.mCommentTextDivider = null;
    target.mRatingsTextDivider = null;
    target.mRatingContainer = null;

    // Dropping the reference last lets the check above detect a repeated unbind.
    this.target = null;
  }
}
