/*
 * Connects the six ViewHolder fields of a karma invite row to views found by id in its layout, and
 * clears them on unbind; unlike the coins row, it has no coin text field.
 */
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
    // Each lookup throws when the id is missing or, for typed lookups, when the view has another
    // class.
    target.mContactName = Utils.findRequiredViewAsType(source, R.id.invite_friends_contact_name, "field 'mContactName'", TextView.class);
    target.mContactEmail = Utils.findRequiredViewAsType(source, R.id.invite_friends_contact_email, "field 'mContactEmail'", TextView.class);
    target.mSelectionIcon = Utils.findRequiredViewAsType(source, R.id.invite_friends_selection_icon, "field 'mSelectionIcon'", ImageView.class);
    target.mPrizeImageView = Utils.findRequiredViewAsType(source, R.id.invite_friends_prize_image, "field 'mPrizeImageView'", ImageView.class);
    target.mPhoto = Utils.findRequiredViewAsType(source, R.id.invite_friends_profile_pic, "field 'mPhoto'", CircularImageView.class);
    target.mDivider = Utils.findRequiredView(source, R.id.invite_friends_item_divider, "field 'mDivider'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContactName = null;
    target.mContactEmail = null;
    target.mSelectionIcon = null;
    target.mPrizeImageView = null;
    target.mPhoto = null;
    // Clearing the fields drops the holder's references to the row's views.
    target.mDivider = null;

    this.target = null;
  }
}
