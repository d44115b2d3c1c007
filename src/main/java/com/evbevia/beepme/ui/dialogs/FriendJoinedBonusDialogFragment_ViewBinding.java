/*
 * Connects the friend-joined dialog's eight view fields to the inflated layout and releases them.
 * The constructor resolves each id and requires the view to exist and to be of the declared class,
 * including the CircularImageView and TextViewOutline types. unbind nulls all eight fields and the
 * target, and a second unbind throws IllegalStateException.
 */
package com.evbevia.beepme.ui.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.CircularImageView;
import com.evbevia.beepme.ui.views.views.TextViewOutline;

public class FriendJoinedBonusDialogFragment_ViewBinding<T extends FriendJoinedBonusDialogFragment> implements Unbinder {
    /**
     * Null after unbind; the repeat-call check tests for that null.
     */
    protected T target;

    public FriendJoinedBonusDialogFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.closeButton = Utils.findRequiredViewAsType(source, R.id.friend_joined_close_button, "field 'closeButton'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.friend_joined_dialog_title, "field 'title'", TextView.class);
        target.body = Utils.findRequiredViewAsType(source, R.id.friend_join_body_textView, "field 'body'", TextView.class);
        // The profile image ids must resolve to CircularImageView instances, otherwise
        // construction fails with this field name in the message.
        target.myUserImage = Utils.findRequiredViewAsType(source, R.id.imageView_my_profile_pic, "field 'myUserImage'", CircularImageView.class);
        target.otherUserImage = Utils.findRequiredViewAsType(source, R.id.imageView_other_profile_pic, "field 'otherUserImage'", CircularImageView.class);
        target.claimBonusButton = Utils.findRequiredViewAsType(source, R.id.friend_join_claim_bonus_button, "field 'claimBonusButton'", TextView.class);
        target.otherUserCoinPrize = Utils.findRequiredViewAsType(source, R.id.other_profile_coins_text, "field 'otherUserCoinPrize'", TextViewOutline.class);
        target.myUserCoinPrize = Utils.findRequiredViewAsType(source, R.id.my_profile_coins_text, "field 'myUserCoinPrize'", TextViewOutline.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.closeButton = null;
        target.title = null;
        target.body = null;
        target.myUserImage = null;
        target.otherUserImage = null;
        target.claimBonusButton = null;
        target.otherUserCoinPrize = null;
        target.myUserCoinPrize = null;

        // Cleared last, after the local copy has been used to null every field.
        this.target = null;
    }
}
