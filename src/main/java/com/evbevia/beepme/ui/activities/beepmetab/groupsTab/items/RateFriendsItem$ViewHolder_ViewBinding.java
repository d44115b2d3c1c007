/*
 * Attaches the four views of a RateFriendsItem.ViewHolder by id in the constructor: the close
 * icon, the title, the subtitle and the image row. unbind() nulls those fields and the stored
 * target, and it throws if run a second time.
 */
package com.evbevia.beepme.ui.activities.beepmetab.groupsTab.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class RateFriendsItem$ViewHolder_ViewBinding<T extends RateFriendsItem.ViewHolder> implements Unbinder {
  protected T target;

  public RateFriendsItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // These lookups are required: a missing id, or a view of another class, throws an error that
    // names the quoted field.
    target.mCloseImage = Utils.findRequiredViewAsType(source, R.id.closeImage, "field 'mCloseImage'", ImageView.class);
    target.mRateFriendsTitle = Utils.findRequiredViewAsType(source, R.id.rate_friends_title, "field 'mRateFriendsTitle'", TextView.class);
    target.mRateFriendsSubtitle = Utils.findRequiredViewAsType(source, R.id.rate_friends_subtitle, "field 'mRateFriendsSubtitle'", TextView.class);
    target.mImagesContainer = Utils.findRequiredViewAsType(source, R.id.rate_friends_images_container, "field 'mImagesContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCloseImage = null;
    target.mRateFriendsTitle = null;
    target.mRateFriendsSubtitle = null;
    target.mImagesContainer = null;

    this.target = null;
  }
}
