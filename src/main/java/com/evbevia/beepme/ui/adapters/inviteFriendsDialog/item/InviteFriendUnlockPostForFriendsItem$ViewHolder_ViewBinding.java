/*
 * Wires the six view fields of an InviteFriendUnlockPostForFriendsItem row holder, including the
 * prize image, to its layout and clears them. The constructor runs when ButterKnife.bind is called
 * on the holder. unbind releases every view reference and may be called only once.
 */
package com.evbevia.beepme.ui.adapters.inviteFriendsDialog.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.CircularImageView;

public class InviteFriendUnlockPostForFriendsItem$ViewHolder_ViewBinding<T extends InviteFriendUnlockPostForFriendsItem.ViewHolder> implements Unbinder {
  /**
   * Cleared to null by unbind, which marks the binding as spent.
   */
  protected T target;

  public InviteFriendUnlockPostForFriendsItem$ViewHolder_ViewBinding(T target, View view) {
    this.target = target;

    // Throws IllegalStateException naming the quoted field if this id is absent from the row or
    // the view is not the requested class. The same holds for each lookup below.
    target.mContactName = Utils.findRequiredViewAsType(view, R.id.invite_friends_contact_name, "field 'mContactName'", TextView.class);
    target.mContactEmail = Utils.findRequiredViewAsType(view, R.id.invite_friends_contact_email, "field 'mContactEmail'", TextView.class);
    target.mSelectionIcon = Utils.findRequiredViewAsType(view, R.id.invite_friends_selection_icon, "field 'mSelectionIcon'", ImageView.class);
    target.mPrizeImageView = Utils.findRequiredViewAsType(view, R.id.invite_friends_prize_image, "field 'mPrizeImageView'", ImageView.class);
    target.mPhoto = Utils.findRequiredViewAsType(view, R.id.invite_friends_profile_pic, "field 'mPhoto'", CircularImageView.class);
    target.mDivider = Utils.findRequiredView(view, R.id.invite_friends_item_divider, "field 'mDivider'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContactName = null;
    target.mContactEmail = null;
    target.mSelectionIcon = null;
    target.mPrizeImageView = null;
    target.mPhoto = null;
    target.mDivider = null;

    this.target = null;
  }
}
