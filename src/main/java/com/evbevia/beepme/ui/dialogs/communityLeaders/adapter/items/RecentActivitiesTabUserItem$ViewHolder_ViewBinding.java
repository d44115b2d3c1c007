/*
 * Wires a recent-activity row holder to its layout: the constructor looks up the profile picture,
 * title, subtitle, coin icon and coin text by their recent-row ids in the source view and assigns
 * them to the holder's fields. unbind clears the same five fields and then the holder reference,
 * so it must follow the constructor and can run only once.
 */
package com.evbevia.beepme.ui.dialogs.communityLeaders.adapter.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.CircularImageView;
import com.evbevia.beepme.ui.views.views.TextViewOutline;

public class RecentActivitiesTabUserItem$ViewHolder_ViewBinding<T extends RecentActivitiesTabUserItem.ViewHolder> implements Unbinder {
  protected T target;

  public RecentActivitiesTabUserItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.profilePic = Utils.findRequiredViewAsType(source, R.id.community_leaders_recent_profile_pic, "field 'profilePic'", CircularImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.community_leaders_recent_title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.community_leaders_recent_subtitle, "field 'subtitle'", TextView.class);
    target.coinsIcon = Utils.findRequiredViewAsType(source, R.id.community_leaders_recent_coins_icon, "field 'coinsIcon'", ImageView.class);
    target.coinsText = Utils.findRequiredViewAsType(source, R.id.community_leaders_recent_coins_text, "field 'coinsText'", TextViewOutline.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of clearing a
    // stale holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.profilePic = null;
    target.title = null;
    target.subtitle = null;
    target.coinsIcon = null;
    target.coinsText = null;

    this.target = null;
  }
}
