/*
 * Connects the fields of a rating row's view holder to the views in its inflated layout, and later
 * clears them. The constructor looks up each view by its resource id under the root view and
 * stores it in the matching field. The action text is cast to SpannableTextView, and the other
 * views are cast to standard widget types or CircularImageView. The lookup throws when a required
 * id is missing, so layout errors surface at bind time. unbind nulls all thirteen fields and the
 * target, and a second call throws because the target is already gone.
 */
package com.evbevia.beepme.ui.activities.userProfile.activityTab.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.CircularImageView;
import com.evbevia.beepme.ui.views.views.SpannableTextView;

public class ProfileActivityRatingItem$ViewHolder_ViewBinding<T extends ProfileActivityRatingItem.ViewHolder> implements Unbinder {
  /**
   * Holds the bound holder. Once unbind has run, this field is null, which marks the bindings as
   * cleared.
   */
  protected T target;

  public ProfileActivityRatingItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup casts this view to SpannableTextView, so the layout must declare that exact view
    // type under this id or binding fails.
    target.actionTextView = Utils.findRequiredViewAsType(source, R.id.action_textView, "field 'actionTextView'", SpannableTextView.class);
    target.userProfileImageView = Utils.findRequiredViewAsType(source, R.id.imageView_profile_pic, "field 'userProfileImageView'", CircularImageView.class);
    target.commentLayout = Utils.findRequiredViewAsType(source, R.id.comment_layout, "field 'commentLayout'", LinearLayout.class);
    target.commentTextView = Utils.findRequiredViewAsType(source, R.id.comment_text, "field 'commentTextView'", TextView.class);
    target.likeLayout = Utils.findRequiredViewAsType(source, R.id.like_layout, "field 'likeLayout'", LinearLayout.class);
    target.likeTextView = Utils.findRequiredViewAsType(source, R.id.like_text, "field 'likeTextView'", TextView.class);
    target.likeImageView = Utils.findRequiredViewAsType(source, R.id.like_image_view, "field 'likeImageView'", ImageView.class);
    target.ratingLayout = Utils.findRequiredViewAsType(source, R.id.rating_layout, "field 'ratingLayout'", LinearLayout.class);
    target.ratingNumberTextView = Utils.findRequiredViewAsType(source, R.id.rating_number_textView, "field 'ratingNumberTextView'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.rateUserButton = Utils.findRequiredViewAsType(source, R.id.rate_user_button, "field 'rateUserButton'", TextView.class);
    target.seeFullReview = Utils.findRequiredViewAsType(source, R.id.see_full_review_button, "field 'seeFullReview'", TextView.class);
    target.postedTime = Utils.findRequiredViewAsType(source, R.id.posted_time, "field 'postedTime'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The check stops a second unbind, since by then every field and the target have already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionTextView = null;
    target.userProfileImageView = null;
    target.commentLayout = null;
    target.commentTextView = null;
    target.likeLayout = null;
    target.likeTextView = null;
    target.likeImageView = null;
    target.ratingLayout = null;
    target.ratingNumberTextView = null;
    target.ratingBar = null;
    target.rateUserButton = null;
    target.seeFullReview = null;
    target.postedTime = null;

    // Clearing the target is what lets the check at the top of unbind detect a repeated call.
    this.target = null;
  }
}
