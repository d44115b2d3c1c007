/*
 * Connects the views of the locked post dialog layout to LockedPostDialogFragment's @BindView
 * fields, and releases them again. The constructor looks up each id with ButterKnife's
 * Utils.findRequiredViewAsType. That call throws when an id is missing or names a view of another
 * class, so a successful binding leaves no field null and setupViews can use them without checks.
 * unbind clears the same fields and the target, so a binding can be released once; a second call
 * throws IllegalStateException.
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
import com.evbevia.beepme.ui.views.views.SpannableTextView;

/**
 * The type parameter lets the same binding serve subclasses of the fragment.
 */
public class LockedPostDialogFragment_ViewBinding<T extends LockedPostDialogFragment> implements Unbinder {
  protected T target;

  /**
   * Receives the fragment and its inflated dialog layout. Lookups run in order, so a failure
   * leaves the later fields unassigned.
   */
  public LockedPostDialogFragment_ViewBinding(T target, View view) {
    this.target = target;

    // The quoted name appears only in the exception message for a missing or mistyped view.
    target.blockingTitle = Utils.findRequiredViewAsType(view, R.id.blocked_post_title, "field 'blockingTitle'", TextView.class);
    target.blockingBody = Utils.findRequiredViewAsType(view, R.id.blocked_post_body, "field 'blockingBody'", SpannableTextView.class);
    target.closeButton = Utils.findRequiredViewAsType(view, R.id.blocked_post_close_button, "field 'closeButton'", ImageView.class);
    target.blockingProgressBar = Utils.findRequiredViewAsType(view, R.id.locked_post_progressBar, "field 'blockingProgressBar'", ProgressBar.class);
    target.unlockPostsForCoinsFirstButton = Utils.findRequiredViewAsType(view, R.id.unlock_post_for_coins_first_button, "field 'unlockPostsForCoinsFirstButton'", LinearLayout.class);
    target.unlockPostsForCoinsFirstButtonText = Utils.findRequiredViewAsType(view, R.id.unlock_post_for_coins_first_button_text, "field 'unlockPostsForCoinsFirstButtonText'", TextView.class);
    target.unlockPostsForCoinsFirstButtonPrice = Utils.findRequiredViewAsType(view, R.id.unlock_post_for_coins_first_button_num_coins, "field 'unlockPostsForCoinsFirstButtonPrice'", TextView.class);
    target.unlockPostsForCoinsSecondButton = Utils.findRequiredViewAsType(view, R.id.unlock_post_for_coins_second_button, "field 'unlockPostsForCoinsSecondButton'", LinearLayout.class);
    target.unlockPostsForCoinsSecondButtonText = Utils.findRequiredViewAsType(view, R.id.unlock_post_for_coins_second_button_text, "field 'unlockPostsForCoinsSecondButtonText'", TextView.class);
    target.unlockPostsForCoinsSecondButtonPrice = Utils.findRequiredViewAsType(view, R.id.unlock_post_for_coins_second_button_num_coins, "field 'unlockPostsForCoinsSecondButtonPrice'", TextView.class);
    target.unlockPostsAskFriendsThirdButton = Utils.findRequiredViewAsType(view, R.id.unlock_post_ask_friends_third_button, "field 'unlockPostsAskFriendsThirdButton'", RelativeLayout.class);
    target.unlockPostsAskFriendsThirdButtonText = Utils.findRequiredViewAsType(view, R.id.unlock_post_ask_friends_text, "field 'unlockPostsAskFriendsThirdButtonText'", TextView.class);
    target.becomeAProText = Utils.findRequiredViewAsType(view, R.id.dialog_become_a_pro_text, "field 'becomeAProText'", TextView.class);
    target.becomeAProButton = Utils.findRequiredViewAsType(view, R.id.become_a_pro_button, "field 'becomeAProButton'", TextView.class);
    target.helpTheCommunityButton = Utils.findRequiredViewAsType(view, R.id.help_the_community_button, "field 'helpTheCommunityButton'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the released flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops the fragment's references to its old views, clearing the same fields that the
    // constructor set.
    target.blockingTitle = null;
    target.blockingBody = null;
    target.closeButton = null;
    target.blockingProgressBar = null;
    target.unlockPostsForCoinsFirstButton = null;
    target.unlockPostsForCoinsFirstButtonText = null;
    target.unlockPostsForCoinsFirstButtonPrice = null;
    target.unlockPostsForCoinsSecondButton = null;
    target.unlockPostsForCoinsSecondButtonText = null;
    target.unlockPostsForCoinsSecondButtonPrice = null;
    target.unlockPostsAskFriendsThirdButton = null;
    target.unlockPostsAskFriendsThirdButtonText = null;
    target.becomeAProText = null;
    target.becomeAProButton = null;
    target.helpTheCommunityButton = null;

    // Clearing target makes a second unbind fail at the check above.
    this.target = null;
  }
}
