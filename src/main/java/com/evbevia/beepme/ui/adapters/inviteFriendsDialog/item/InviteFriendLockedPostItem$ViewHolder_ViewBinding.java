/*
 * Wires the six view fields of an InviteFriendLockedPostItem row holder, including the prize
 * image, to its layout and clears them again. The constructor runs when ButterKnife.bind is called
 * on the holder. unbind releases the views and may be called only once per binding.
 */
package com.evbevia.beepme.ui.adapters.inviteFriendsDialog.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.CircularImageView;

public class InviteFriendLockedPostItem$ViewHolder_ViewBinding<T extends InviteFriendLockedPostItem.ViewHolder> implements Unbinder {
  /**
   * Null after unbind; that is how a repeated unbind is caught.
   */
  protected T target;

  public InviteFriendLockedPostItem$ViewHolder_ViewBinding(T target, View view) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is missing from
    // the row. The typed lookups also throw if the view is of another class.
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
    // Reached when unbind runs a second time.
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
