/*
 * Binds the views of the locked angel post dialog layout to the package-visible fields of a
 * LockedAngelPostDialogFragment, and clears them again. The constructor resolves each field by
 * resource id through ButterKnife's Utils.findRequiredViewAsType. If any id is missing from the
 * view tree, or belongs to a view of another class, construction fails with an exception instead
 * of leaving that field null. unbind nulls the same fields and then drops the target, so a binding
 * can be released only once; a second call throws IllegalStateException.
 */
package com.evbevia.beepme.ui.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.CircularImageView;
import com.evbevia.beepme.ui.views.views.SpannableTextView;

/**
 * Implements ButterKnife's Unbinder, so whoever holds this instance is responsible for releasing
 * the views later. The type parameter lets one binding serve subclasses of the fragment as well.
 */
public class LockedAngelPostDialogFragment_ViewBinding<T extends LockedAngelPostDialogFragment> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; a null value is how unbind detects a
   * repeated call.
   */
  protected T target;

  /**
   * view must be the root whose subtree holds every id below. Lookups run top to bottom, so the
   * first missing or mistyped view stops construction, and the fields after it stay unassigned.
   */
  public LockedAngelPostDialogFragment_ViewBinding(T target, View view) {
    this.target = target;

    // The quoted field name is used only in the exception message, which is raised when the id is
    // absent or its view is not the requested class.
    target.headerTitle = Utils.findRequiredViewAsType(view, R.id.angel_post_suggestion_header_title, "field 'headerTitle'", TextView.class);
    target.closeButton = Utils.findRequiredViewAsType(view, R.id.angel_post_suggestion_close_button, "field 'closeButton'", ImageView.class);
    target.angelProfilePic = Utils.findRequiredViewAsType(view, R.id.angel_profile_pic, "field 'angelProfilePic'", CircularImageView.class);
    target.angelText = Utils.findRequiredViewAsType(view, R.id.angel_text, "field 'angelText'", SpannableTextView.class);
    target.postProfilePic = Utils.findRequiredViewAsType(view, R.id.angel_post_profile_pic, "field 'postProfilePic'", CircularImageView.class);
    target.postBadge = Utils.findRequiredViewAsType(view, R.id.angel_post_role_badge, "field 'postBadge'", ImageView.class);
    target.postDateAndAddress = Utils.findRequiredViewAsType(view, R.id.angel_post_date_and_address, "field 'postDateAndAddress'", TextView.class);
    target.postUserName = Utils.findRequiredViewAsType(view, R.id.angel_post_user_name, "field 'postUserName'", TextView.class);
    target.postTime = Utils.findRequiredViewAsType(view, R.id.angel_post_time, "field 'postTime'", TextView.class);
    target.postNotes = Utils.findRequiredViewAsType(view, R.id.post_notes, "field 'postNotes'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(view, R.id.angel_post_suggestion_progressBar, "field 'progressBar'", ProgressBar.class);
    target.openedPostButtonContainer = Utils.findRequiredViewAsType(view, R.id.opened_post_buttons_container, "field 'openedPostButtonContainer'", LinearLayout.class);
    target.sendMessageButton = Utils.findRequiredViewAsType(view, R.id.send_message_button, "field 'sendMessageButton'", RelativeLayout.class);
    target.sendMessageButtonText = Utils.findRequiredViewAsType(view, R.id.send_message_button_text, "field 'sendMessageButtonText'", TextView.class);
    target.openPostButton = Utils.findRequiredViewAsType(view, R.id.open_post_button, "field 'openPostButton'", RelativeLayout.class);
    target.openPostButtonTitle = Utils.findRequiredViewAsType(view, R.id.open_post_button_title, "field 'openPostButtonTitle'", TextView.class);
    target.openPostButtonSubtitle = Utils.findRequiredViewAsType(view, R.id.open_post_button_subtitle, "field 'openPostButtonSubtitle'", TextView.class);
    target.lockedPostButtonContainer = Utils.findRequiredViewAsType(view, R.id.locked_post_buttons_container, "field 'lockedPostButtonContainer'", LinearLayout.class);
    target.buyPostButton = Utils.findRequiredViewAsType(view, R.id.buy_post_button, "field 'buyPostButton'", LinearLayout.class);
    target.buyPostButtonText = Utils.findRequiredViewAsType(view, R.id.buy_post_button_text, "field 'buyPostButtonText'", TextView.class);
    target.buyPostButtonPrice = Utils.findRequiredViewAsType(view, R.id.buy_post_button_num_coins, "field 'buyPostButtonPrice'", TextView.class);
    target.askFriendsButton = Utils.findRequiredViewAsType(view, R.id.angel_post_ask_friends, "field 'askFriendsButton'", RelativeLayout.class);
    target.askFriendsButtonText = Utils.findRequiredViewAsType(view, R.id.angel_post_ask_friends_text, "field 'askFriendsButtonText'", TextView.class);
    target.dialogContainer = Utils.findRequiredViewAsType(view, R.id.dialog_container, "field 'dialogContainer'", LinearLayout.class);
    target.becomeAProText = Utils.findRequiredViewAsType(view, R.id.dialog_become_a_pro_text, "field 'becomeAProText'", TextView.class);
    target.becomeAProButton = Utils.findRequiredViewAsType(view, R.id.become_a_pro_button, "field 'becomeAProButton'", TextView.class);
    target.helpTheCommunityButton = Utils.findRequiredViewAsType(view, R.id.help_the_community_button, "field 'helpTheCommunityButton'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind, because target was cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops the fragment's references to the old views, so these fields no longer keep them alive
    // while the fragment object itself lives on.
    target.headerTitle = null;
    target.closeButton = null;
    target.angelProfilePic = null;
    target.angelText = null;
    target.postProfilePic = null;
    target.postBadge = null;
    target.postDateAndAddress = null;
    target.postUserName = null;
    target.postTime = null;
    target.postNotes = null;
    target.progressBar = null;
    target.openedPostButtonContainer = null;
    target.sendMessageButton = null;
    target.sendMessageButtonText = null;
    target.openPostButton = null;
    target.openPostButtonTitle = null;
    target.openPostButtonSubtitle = null;
    target.lockedPostButtonContainer = null;
    target.buyPostButton = null;
    target.buyPostButtonText = null;
    target.buyPostButtonPrice = null;
    target.askFriendsButton = null;
    target.askFriendsButtonText = null;
    target.dialogContainer = null;
    target.becomeAProText = null;
    target.becomeAProButton = null;
    target.helpTheCommunityButton = null;

    // Cleared last, so any later unbind fails at the check above.
    this.target = null;
  }
}
