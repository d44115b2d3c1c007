/*
 * Looks up the four views of an all-users leader row, the profile picture, title, coin icon and
 * coin count, and stores them in the holder's fields. unbind nulls all four and then drops the
 * target, so a second call throws IllegalStateException.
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

public class AllUsersLeadersTabUserItem$ViewHolder_ViewBinding<T extends AllUsersLeadersTabUserItem.ViewHolder> implements Unbinder {
  protected T target;

  public AllUsersLeadersTabUserItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup also checks the view's class, so the layout must use CircularImageView here and
    // TextViewOutline for the coin count, or binding throws.
    target.profilePic = Utils.findRequiredViewAsType(source, R.id.community_leaders_all_users_profile_pic, "field 'profilePic'", CircularImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.community_leaders_all_users_title, "field 'title'", TextView.class);
    target.coinsIcon = Utils.findRequiredViewAsType(source, R.id.community_leaders_all_users_coins_icon, "field 'coinsIcon'", ImageView.class);
    target.coinsText = Utils.findRequiredViewAsType(source, R.id.community_leaders_all_users_coins_text, "field 'coinsText'", TextViewOutline.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.profilePic = null;
    target.title = null;
    target.coinsIcon = null;
    target.coinsText = null;

    this.target = null;
  }
}
