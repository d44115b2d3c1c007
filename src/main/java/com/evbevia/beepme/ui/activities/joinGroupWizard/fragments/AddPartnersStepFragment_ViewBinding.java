/*
 * Connects AddPartnersStepFragment's view fields to their views: the constructor finds each id
 * under the given root and assigns the matching field, and unbind sets all of them back to null.
 * Utils.findRequiredViewAsType throws an exception naming the field when a view is missing or has
 * another type, so the layout must contain all eight ids.
 */
package com.evbevia.beepme.ui.activities.joinGroupWizard.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class AddPartnersStepFragment_ViewBinding<T extends AddPartnersStepFragment> implements Unbinder {
  protected T target;

  public AddPartnersStepFragment_ViewBinding(T target, View view) {
    this.target = target;

    target.mSuggestedPartnersList = Utils.findRequiredViewAsType(view, R.id.add_partners_recyclerView, "field 'mSuggestedPartnersList'", RecyclerView.class);
    target.mProgressBarView = Utils.findRequiredViewAsType(view, R.id.add_partners_progressBar, "field 'mProgressBarView'", ProgressBar.class);
    target.mInviteButton = Utils.findRequiredViewAsType(view, R.id.add_partners_invite_button, "field 'mInviteButton'", TextView.class);
    target.mSkipButton = Utils.findRequiredViewAsType(view, R.id.add_partners_skip_button, "field 'mSkipButton'", TextView.class);
    target.mProgressBarText = Utils.findRequiredViewAsType(view, R.id.add_partners_select_all_bonus_text, "field 'mProgressBarText'", TextView.class);
    target.mReachProgressBar = Utils.findRequiredViewAsType(view, R.id.add_partners_reach_progress_bar, "field 'mReachProgressBar'", ProgressBar.class);
    target.mTitle = Utils.findRequiredViewAsType(view, R.id.header_title_textView, "field 'mTitle'", TextView.class);
    target.mSubtitle = Utils.findRequiredViewAsType(view, R.id.header_subtitle_textView, "field 'mSubtitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first; after unbind the
    // fragment's eight view fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSuggestedPartnersList = null;
    target.mProgressBarView = null;
    target.mInviteButton = null;
    target.mSkipButton = null;
    target.mProgressBarText = null;
    target.mReachProgressBar = null;
    target.mTitle = null;
    target.mSubtitle = null;

    this.target = null;
  }
}
