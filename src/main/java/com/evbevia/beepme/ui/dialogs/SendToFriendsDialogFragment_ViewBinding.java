/*
 * Binds the send-to-friends dialog's views by id into the fields of a SendToFriendsDialogFragment
 * and later clears them. The constructor looks up each of the twenty views in the given source
 * view and assigns it to the matching field of the target. unbind sets every one of those fields
 * back to null and drops the target. Construction must come before unbind, and unbind may run only
 * once per instance: a second call finds the target already null and throws.
 */
package com.evbevia.beepme.ui.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.CircularImageView;
import com.evbevia.beepme.ui.views.views.SpannableTextView;
import com.evbevia.beepme.ui.views.views.TextViewOutline;

public class SendToFriendsDialogFragment_ViewBinding<T extends SendToFriendsDialogFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled. It is kept until unbind so the same instance can be
   * cleared, and it is null afterward, which marks the bindings as released.
   */
  protected T target;

  /**
   * Each lookup uses ButterKnife's required-view helpers, which throw if an id is missing from
   * source or the view has another type; the quoted string names the field in that error. A
   * failure partway leaves the earlier fields already set on the target.
   */
  public SendToFriendsDialogFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.free_forever_title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.free_forever_subtitle, "field 'subtitle'", TextView.class);
    target.xButton = Utils.findRequiredViewAsType(source, R.id.dialog_x_button, "field 'xButton'", ImageView.class);
    // The two dividers are bound as plain View with no type check, so any kind of view under these
    // ids fits.
    target.topDivider = Utils.findRequiredView(source, R.id.top_divider, "field 'topDivider'");
    target.bottomDivider = Utils.findRequiredView(source, R.id.bottom_divider, "field 'bottomDivider'");
    target.middleContainer = Utils.findRequiredViewAsType(source, R.id.middle_container, "field 'middleContainer'", RelativeLayout.class);
    target.dialogImageView = Utils.findRequiredViewAsType(source, R.id.dialog_imageView, "field 'dialogImageView'", ImageView.class);
    target.bonusSpannableTextView = Utils.findRequiredViewAsType(source, R.id.bonus_text, "field 'bonusSpannableTextView'", SpannableTextView.class);
    target.inviteWithWhatsappButton = Utils.findRequiredViewAsType(source, R.id.invite_with_whatsapp, "field 'inviteWithWhatsappButton'", RelativeLayout.class);
    target.inviteWithMessengerButton = Utils.findRequiredViewAsType(source, R.id.invite_with_messenger, "field 'inviteWithMessengerButton'", RelativeLayout.class);
    target.inviteWithGoogleButton = Utils.findRequiredViewAsType(source, R.id.invite_with_google, "field 'inviteWithGoogleButton'", RelativeLayout.class);
    target.moreAppButton = Utils.findRequiredViewAsType(source, R.id.more_apps_button, "field 'moreAppButton'", TextView.class);
    target.coinsBonusTipContainer = Utils.findRequiredViewAsType(source, R.id.coins_bonus_tip_container, "field 'coinsBonusTipContainer'", LinearLayout.class);
    target.coinsTextViewOutlined = Utils.findRequiredViewAsType(source, R.id.send_to_friend_coins_text, "field 'coinsTextViewOutlined'", TextViewOutline.class);
    target.coinsPrizeTipTextView = Utils.findRequiredViewAsType(source, R.id.coins_prize_tip_text, "field 'coinsPrizeTipTextView'", TextView.class);
    // The five referred-user images are bound one field each, in order of their ids, rather than
    // as a list.
    target.mReferredUser1 = Utils.findRequiredViewAsType(source, R.id.referred_user_1, "field 'mReferredUser1'", CircularImageView.class);
    target.mReferredUser2 = Utils.findRequiredViewAsType(source, R.id.referred_user_2, "field 'mReferredUser2'", CircularImageView.class);
    target.mReferredUser3 = Utils.findRequiredViewAsType(source, R.id.referred_user_3, "field 'mReferredUser3'", CircularImageView.class);
    target.mReferredUser4 = Utils.findRequiredViewAsType(source, R.id.referred_user_4, "field 'mReferredUser4'", CircularImageView.class);
    target.mReferredUser5 = Utils.findRequiredViewAsType(source, R.id.referred_user_5, "field 'mReferredUser5'", CircularImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second call: the first call nulls this.target, so any repeat throws instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.subtitle = null;
    target.xButton = null;
    target.topDivider = null;
    target.bottomDivider = null;
    target.middleContainer = null;
    target.dialogImageView = null;
    target.bonusSpannableTextView = null;
    target.inviteWithWhatsappButton = null;
    target.inviteWithMessengerButton = null;
    target.inviteWithGoogleButton = null;
    target.moreAppButton = null;
    target.coinsBonusTipContainer = null;
    target.coinsTextViewOutlined = null;
    target.coinsPrizeTipTextView = null;
    target.mReferredUser1 = null;
    target.mReferredUser2 = null;
    target.mReferredUser3 = null;
    target.mReferredUser4 = null;
    target.mReferredUser5 = null;

    // Cleared last, after the target's fields, so the guard above trips on the next call.
    this.target = null;
  }
}
