package com.evbevia.beepme.ui.adapters.inviteFriendsDialog.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.CircularImageView;

public class InviteFriendForKarmaItem$ViewHolder_ViewBinding<T extends InviteFriendForKarmaItem.ViewHolder> implements Unbinder {
  protected T target;

  public InviteFriendForKarmaItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;
    target.mContactName = Utils.b(source, R.id.invite_friends_contact_name, "field 'mContactName'", TextView.class);
    target.mContactEmail = Utils.b(source, R.id.invite_friends_contact_email, "field 'mContactEmail'", TextView.class);
    target.mSelectionIcon = Utils.b(source, R.id.invite_friends_selection_icon, "field 'mSelectionIcon'", ImageView.class);
    target.mPrizeImageView = Utils.b(source, R.id.invite_friends_prize_image, "field 'mPrizeImageView'", ImageView.class);
    target.mPhoto = Utils.b(source, R.id.invite_friends_profile_pic, "field 'mPhoto'", CircularImageView.class);
    target.mDivider = Utils.a(source, R.id.invite_friends_item_divider, "field 'mDivider'");
  }
}
