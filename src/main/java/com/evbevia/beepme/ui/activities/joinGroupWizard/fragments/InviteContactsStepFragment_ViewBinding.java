/*
 * Fills the fragment's view fields with views found by id in the inflated layout, and clears them
 * again on unbind. The constructor sets every field in one pass, and unbind sets the same fields
 * to null so the fragment keeps no views after teardown.
 */
package com.evbevia.beepme.ui.activities.joinGroupWizard.fragments;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.views.SpannableTextView;

/**
 * Generic in the target type, so this binding also accepts subclasses of the fragment.
 */
public class InviteContactsStepFragment_ViewBinding<T extends InviteContactsStepFragment> implements Unbinder {
  protected T target;

  public InviteContactsStepFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type makes it throw, with the
    // field named in the message.
    target.mContactsListView = Utils.findRequiredViewAsType(source, R.id.contacts_listView, "field 'mContactsListView'", ListView.class);
    target.mProgressBarContainer = Utils.findRequiredViewAsType(source, R.id.invite_contacts_select_all_bonus_text_and_progress_bar, "field 'mProgressBarContainer'", RelativeLayout.class);
    target.mSelectAllBonusText = Utils.findRequiredViewAsType(source, R.id.invite_contacts_select_all_bonus_text, "field 'mSelectAllBonusText'", SpannableTextView.class);
    target.mReachProgressBar = Utils.findRequiredViewAsType(source, R.id.invite_contacts_reach_progress_bar, "field 'mReachProgressBar'", ProgressBar.class);
    target.mInviteButton = Utils.findRequiredViewAsType(source, R.id.invite_contacts_invite_button, "field 'mInviteButton'", TextView.class);
    target.mSkipButton = Utils.findRequiredViewAsType(source, R.id.invite_contacts_skip_button, "field 'mSkipButton'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.invite_contacts_progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.header_title_textView, "field 'mTitle'", TextView.class);
    target.mSubtitle = Utils.findRequiredViewAsType(source, R.id.header_subtitle_textView, "field 'mSubtitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind returns early, because the target was already cleared.
    if (target == null) {
      return;
    }
    target.mContactsListView = null;
    target.mProgressBarContainer = null;
    target.mSelectAllBonusText = null;
    target.mReachProgressBar = null;
    target.mInviteButton = null;
    target.mSkipButton = null;
    target.mProgressBar = null;
    target.mTitle = null;
    target.mSubtitle = null;
    // The target is dropped last, and that makes any later unbind call do nothing.
    this.target = null;
  }
}
