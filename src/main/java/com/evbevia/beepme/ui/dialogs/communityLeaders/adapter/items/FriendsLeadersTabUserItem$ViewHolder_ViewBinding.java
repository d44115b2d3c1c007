package com.evbevia.beepme.ui.dialogs.communityLeaders.adapter.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.CircularImageView;
import com.evbevia.beepme.ui.views.views.TextViewOutline;

public class FriendsLeadersTabUserItem$ViewHolder_ViewBinding<T extends FriendsLeadersTabUserItem.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Assigns each ViewHolder field from source using its id and expected type. Each quoted name
   * must match the field it fills.
   */
  public FriendsLeadersTabUserItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.profilePic = Utils.b(source, R.id.community_leaders_friends_profile_pic, "field 'profilePic'", CircularImageView.class);
    target.title = Utils.b(source, R.id.community_leaders_friends_title, "field 'title'", TextView.class);
    target.subtitle = Utils.b(source, R.id.community_leaders_friends_subtitle, "field 'subtitle'", TextView.class);
    target.coinsIcon = Utils.b(source, R.id.community_leaders_friends_coins_icon, "field 'coinsIcon'", ImageView.class);
    target.coinsText = Utils.b(source, R.id.community_leaders_friends_coins_text, "field 'coinsText'", TextViewOutline.class);
  }

}
