/*
 * Offers a choice to phone or text a user, plus a cancel button that does nothing itself.
 * newInstance stores the user and sets post to the Post.NULL sentinel. Each button handler
 * compares post against that sentinel: when it matches, the action is built from the user;
 * otherwise it is built from the post.
 */
package com.evbevia.beepme.ui.dialogs;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evbevia.beepme.R;
import com.evbevia.beepme.model.actions.phone.BMPhoneCallAction;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.model.entities.database.User;

public class ContactPhoneSmsDialogFragment extends AbstractGenericDialogFragment {

  private User user;
  private Post post;

  public static ContactPhoneSmsDialogFragment newInstance(User user) {

    ContactPhoneSmsDialogFragment fragment = new ContactPhoneSmsDialogFragment();
    fragment.user = user;
    // Post.NULL marks that no post was given, and onNegative and onPositive compare against it to
    // choose the user path.
    fragment.post = Post.NULL;

    return fragment;
  }

  @Override
  protected int getContentResId() {
    return R.string.contact_alert_message_title;
  }

  @Override
  protected int getNeutralTextResId() {
    return R.string.contact_alert_button_title_cancel;
  }

  @Override
  protected int getPositiveTextResId() {
    return R.string.contact_alert_button_title_phone;
  }

  @Override
  protected int getNegativeTextResId() {
    return R.string.contact_alert_button_title_sms;
  }

  @Override
  protected void onNeutral(MaterialDialog dialog) {

  }

  @Override
  protected void onNegative(MaterialDialog dialog) {

    // The user path returns early, so the post's SMS action runs only when a real post is set.
    if(post.equals(Post.NULL)) {
      user.getSmsAction(getActivity()).execute();
      return;
    }

    post.getSmsAction(getActivity()).execute();
  }

  @Override
  protected void onPositive(MaterialDialog dialog) {

    if(post.equals(Post.NULL)) {
      // The phone button follows the same rule: BMPhoneCallAction is built from the user here, and
      // from the post below when one is set.
      BMPhoneCallAction.create(getActivity(), user).execute();
      return;
    }

    BMPhoneCallAction.create(getActivity(), post).execute();
  }
}
