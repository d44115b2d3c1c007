/*
 * Finds the five views of a post row: profile picture, role badge, user name, time and notes. It
 * stores them in the holder's fields, and on unbind it nulls each of them and its own target.
 */
package com.evbevia.beepme.ui.activities.boostRequestCarousel.fragmentItems.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.CircularImageView;

public class BoostRequestCarouselPostItem$ViewHolder_ViewBinding<T extends BoostRequestCarouselPostItem.ViewHolder> implements Unbinder {
  protected T target;

  public BoostRequestCarouselPostItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The picture must be a CircularImageView; a missing id or a view of another class makes the
    // lookup throw.
    target.postProfilePic = Utils.findRequiredViewAsType(source, R.id.post_profile_pic, "field 'postProfilePic'", CircularImageView.class);
    target.postBadge = Utils.findRequiredViewAsType(source, R.id.post_role_badge, "field 'postBadge'", ImageView.class);
    target.postUserName = Utils.findRequiredViewAsType(source, R.id.post_user_name, "field 'postUserName'", TextView.class);
    target.postTime = Utils.findRequiredViewAsType(source, R.id.post_time, "field 'postTime'", TextView.class);
    target.postNotes = Utils.findRequiredViewAsType(source, R.id.post_notes, "field 'postNotes'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind again after this clear throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.postProfilePic = null;
    target.postBadge = null;
    target.postUserName = null;
    target.postTime = null;
    target.postNotes = null;

    this.target = null;
  }
}
