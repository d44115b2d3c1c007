/*
 * Binds the views of the invite-friends dialog layout to fields of its fragment, and later
 * releases them. The constructor looks up each view by id under the given root view and stores it
 * on the target, cast to the declared type. unbind clears those same fields and the stored target.
 * Construct the binding once after the layout exists, and call unbind once when the views are no
 * longer needed.
 */
package com.evbevia.beepme.ui.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.CircularImageView;
import com.evbevia.beepme.ui.views.views.SpannableTextView;
import com.evbevia.beepme.ui.views.views.TextViewOutline;

/**
 * The type parameter lets one binding serve the fragment or any subclass of it. The target is held
 * only until unbind.
 */
public class InviteFriendsDialogFragment_ViewBinding<T extends InviteFriendsDialogFragment> implements Unbinder {
  protected T target;

  /**
   * A required lookup throws IllegalStateException when the id is missing under source or the view
   * has another type, and the quoted field description names the field in the message. An optional
   * lookup leaves the field null when the id is missing, so code using those fields must check for
   * null.
   */
  public InviteFriendsDialogFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches only within source, so a view outside that hierarchy is not found even
    // if its id exists elsewhere.
    target.mLoadingProgressBar = Utils.findRequiredViewAsType(source, R.id.dialog_invite_friends_loading_progress_bar, "field 'mLoadingProgressBar'", ProgressBar.class);
    target.mXButton = Utils.findRequiredViewAsType(source, R.id.dialog_invite_friends_x_button, "field 'mXButton'", ImageView.class);
    // The helper, findOptionalViewAsType or findRequiredViewAsType, is chosen per field. Keep each field on its current helper when editing
    // the layout.
    target.mCircularImageView = Utils.findOptionalViewAsType(source, R.id.dialog_invite_friends_circularImageView, "field 'mCircularImageView'", CircularImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.dialog_invite_friends_title, "field 'mTitle'", TextView.class);
    target.mSubtitle = Utils.findOptionalViewAsType(source, R.id.dialog_invite_friends_subtitle, "field 'mSubtitle'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.dialog_invite_friends_list_view, "field 'mListView'", ListView.class);
    target.mSelectAllBonusTextAndProgressBarContainer = Utils.findRequiredViewAsType(source, R.id.invite_friends_dialog_select_all_bonus_text_and_progress_bar, "field 'mSelectAllBonusTextAndProgressBarContainer'", RelativeLayout.class);
    target.mSelectAllBonusText = Utils.findRequiredViewAsType(source, R.id.dialog_invite_friends_select_all_bonus_text, "field 'mSelectAllBonusText'", SpannableTextView.class);
    target.mReachProgressBar = Utils.findRequiredViewAsType(source, R.id.dialog_invite_friends_reach_progress_bar, "field 'mReachProgressBar'", ProgressBar.class);
    target.mInviteButton = Utils.findRequiredViewAsType(source, R.id.dialog_invite_friends_invite_button, "field 'mInviteButton'", TextView.class);
    target.mCoinsNumber = Utils.findOptionalViewAsType(source, R.id.invite_friend_coins_text, "field 'mCoinsNumber'", TextViewOutline.class);
    // The five referred-user slots are all optional, so a layout may include any number of them.
    // Each avatar and its number text are looked up separately, so one can be present without the
    // other.
    target.mReferredUser1 = Utils.findOptionalViewAsType(source, R.id.referred_user_1, "field 'mReferredUser1'", CircularImageView.class);
    target.mReferredUser1NumberTextView = Utils.findOptionalViewAsType(source, R.id.referred_user_1_number, "field 'mReferredUser1NumberTextView'", TextView.class);
    target.mReferredUser2 = Utils.findOptionalViewAsType(source, R.id.referred_user_2, "field 'mReferredUser2'", CircularImageView.class);
    target.mReferredUser2NumberTextView = Utils.findOptionalViewAsType(source, R.id.referred_user_2_number, "field 'mReferredUser2NumberTextView'", TextView.class);
    target.mReferredUser3 = Utils.findOptionalViewAsType(source, R.id.referred_user_3, "field 'mReferredUser3'", CircularImageView.class);
    target.mReferredUser3NumberTextView = Utils.findOptionalViewAsType(source, R.id.referred_user_3_number, "field 'mReferredUser3NumberTextView'", TextView.class);
    target.mReferredUser4 = Utils.findOptionalViewAsType(source, R.id.referred_user_4, "field 'mReferredUser4'", CircularImageView.class);
    target.mReferredUser4NumberTextView = Utils.findOptionalViewAsType(source, R.id.referred_user_4_number, "field 'mReferredUser4NumberTextView'", TextView.class);
    target.mReferredUser5 = Utils.findOptionalViewAsType(source, R.id.referred_user_5, "field 'mReferredUser5'", CircularImageView.class);
    target.mReferredUser5NumberTextView = Utils.findOptionalViewAsType(source, R.id.referred_user_5_number, "field 'mReferredUser5NumberTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying the field to a local keeps the null check and the clearing on the same reference.
    T target = this.target;
    // A second call to unbind fails here, because the end of the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is cleared, so the fragment keeps no view references
    // after unbind. A field added to the constructor needs a matching line here.
    target.mLoadingProgressBar = null;
    target.mXButton = null;
    target.mCircularImageView = null;
    target.mTitle = null;
    target.mSubtitle = null;
    target.mListView = null;
    target.mSelectAllBonusTextAndProgressBarContainer = null;
    target.mSelectAllBonusText = null;
    target.mReachProgressBar = null;
    target.mInviteButton = null;
    target.mCoinsNumber = null;
    target.mReferredUser1 = null;
    target.mReferredUser1NumberTextView = null;
    target.mReferredUser2 = null;
    target.mReferredUser2NumberTextView = null;
    target.mReferredUser3 = null;
    target.mReferredUser3NumberTextView = null;
    target.mReferredUser4 = null;
    target.mReferredUser4NumberTextView = null;
    target.mReferredUser5 = null;
    target.mReferredUser5NumberTextView = null;

    // Dropping the target releases the fragment from this binding and arms the check above against
    // a repeated unbind.
    this.target = null;
  }
}
