/*
 * Finds a friend row's container, name, type label, selection icon and profile picture by id and
 * stores them in an AskFriendsForKarmaItem.ViewHolder. unbind nulls them again. Construction
 * throws if any of these views is absent or has the wrong type.
 */
package com.evbevia.beepme.ui.adapters.askFriendsForKarmaDialog.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.CircularImageView;

public class AskFriendsForKarmaItem$ViewHolder_ViewBinding<T extends AskFriendsForKarmaItem.ViewHolder> implements Unbinder {
    protected T target;

    public AskFriendsForKarmaItem$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mLayout = Utils.findRequiredViewAsType(source, R.id.ask_friends_container, "field 'mLayout'", RelativeLayout.class);
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.ask_friends_user_name, "field 'mUserName'", TextView.class);
        target.mUserType = Utils.findRequiredViewAsType(source, R.id.ask_friends_user_type, "field 'mUserType'", TextView.class);
        target.mSelectionIcon = Utils.findRequiredViewAsType(source, R.id.ask_friends_selection_icon, "field 'mSelectionIcon'", ImageView.class);
        // The profile picture view must be a CircularImageView, not just any ImageView.
        target.mProfileImage = Utils.findRequiredViewAsType(source, R.id.ask_friends_profile_pic, "field 'mProfileImage'", CircularImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // This guard makes unbind one-shot: calling it again throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayout = null;
        target.mUserName = null;
        target.mUserType = null;
        target.mSelectionIcon = null;
        target.mProfileImage = null;
    }
}
