package com.evbevia.beepme.ui.activities.boostRequestCarousel.fragmentItems.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.CircularImageView;

/**
 * Binds the five row fields by id. The post row layout must contain each id with the listed type,
 * including a CircularImageView for the profile picture.
 */
public class BoostRequestCarouselPostItem$ViewHolder_ViewBinding<T extends BoostRequestCarouselPostItem.ViewHolder> implements Unbinder {
  protected T target;

  public BoostRequestCarouselPostItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.postProfilePic = Utils.b(source, R.id.post_profile_pic, "field 'postProfilePic'", CircularImageView.class);
    target.postBadge = Utils.b(source, R.id.post_role_badge, "field 'postBadge'", ImageView.class);
    target.postUserName = Utils.b(source, R.id.post_user_name, "field 'postUserName'", TextView.class);
    target.postTime = Utils.b(source, R.id.post_time, "field 'postTime'", TextView.class);
    target.postNotes = Utils.b(source, R.id.post_notes, "field 'postNotes'", TextView.class);
  }
}
