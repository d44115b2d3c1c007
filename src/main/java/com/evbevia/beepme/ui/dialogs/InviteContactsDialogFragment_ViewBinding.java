/*
 * Generated Butter Knife binding that connects the invite-contacts dialog's view fields to the
 * layout when it is created and releases them again in unbind(). The dialog's own binding call
 * creates it, and unbind() is meant to run once, when the dialog's views go away.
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

/**
 * Assigns the invite-contacts dialog's fields from the layout ids their @BindView annotations name.
 */
public class InviteContactsDialogFragment_ViewBinding<T extends InviteContactsDialogFragment> implements Unbinder {
  /**
   * Holds the dialog whose fields are assigned; it is cleared in unbind() to mark the bindings as
   * released.
   */
  protected T target;

  /**
   * source is the inflated dialog view, and every lookup searches below it.
   */
  public InviteContactsDialogFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong class fails with an exception
    // whose message names the field.
    target.mXButton = Utils.findRequiredViewAsType(source, R.id.dialog_xTextView, "field 'mXButton'", ImageView.class);
    target.mCircularImageView = Utils.findRequiredViewAsType(source, R.id.dialog_customLayout_circularImageView, "field 'mCircularImageView'", CircularImageView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.dialog_customLayout_listView, "field 'mListView'", ListView.class);
    target.mReachProgressBar = Utils.findRequiredViewAsType(source, R.id.dialog_customLayout_reachProgressBar, "field 'mReachProgressBar'", ProgressBar.class);
    target.mLoadingProgressBar = Utils.findRequiredViewAsType(source, R.id.dialog_customLayout_loadingProgressBar, "field 'mLoadingProgressBar'", ProgressBar.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.dialog_customLayout_titleTextView, "field 'mTitle'", TextView.class);
    target.mSubtitle = Utils.findRequiredViewAsType(source, R.id.dialog_customLayout_subTitleTextView, "field 'mSubtitle'", TextView.class);
    target.mInviteButton = Utils.findRequiredViewAsType(source, R.id.dialog_customLayout_inviteTextView, "field 'mInviteButton'", TextView.class);
    // The five referred-user slots each pair a number text view with a circular image, using ids
    // numbered 1 to 5.
    target.mReferredUser1NumberTextView = Utils.findRequiredViewAsType(source, R.id.dialog_customLayout_deliveredMessageTextView1, "field 'mReferredUser1NumberTextView'", TextView.class);
    target.mReferredUser1 = Utils.findRequiredViewAsType(source, R.id.dialog_customLayout_circularImageView1, "field 'mReferredUser1'", CircularImageView.class);
    target.mReferredUser2NumberTextView = Utils.findRequiredViewAsType(source, R.id.dialog_customLayout_deliveredMessageTextView2, "field 'mReferredUser2NumberTextView'", TextView.class);
    target.mReferredUser2 = Utils.findRequiredViewAsType(source, R.id.dialog_customLayout_circularImageView2, "field 'mReferredUser2'", CircularImageView.class);
    target.mReferredUser3NumberTextView = Utils.findRequiredViewAsType(source, R.id.dialog_customLayout_deliveredMessageTextView3, "field 'mReferredUser3NumberTextView'", TextView.class);
    target.mReferredUser3 = Utils.findRequiredViewAsType(source, R.id.dialog_customLayout_circularImageView3, "field 'mReferredUser3'", CircularImageView.class);
    target.mReferredUser4NumberTextView = Utils.findRequiredViewAsType(source, R.id.dialog_customLayout_deliveredMessageTextView4, "field 'mReferredUser4NumberTextView'", TextView.class);
    target.mReferredUser4 = Utils.findRequiredViewAsType(source, R.id.dialog_customLayout_circularImageView4, "field 'mReferredUser4'", CircularImageView.class);
    target.mReferredUser5NumberTextView = Utils.findRequiredViewAsType(source, R.id.dialog_customLayout_deliveredMessageTextView5, "field 'mReferredUser5NumberTextView'", TextView.class);
    target.mReferredUser5 = Utils.findRequiredViewAsType(source, R.id.dialog_customLayout_circularImageView5, "field 'mReferredUser5'", CircularImageView.class);
    // The bonus text is a SpannableTextView, so styled spans can be set on it.
    target.mSelectAllBonusText = Utils.findRequiredViewAsType(source, R.id.dialog_customLayout_selectAllBonusTextView, "field 'mSelectAllBonusText'", SpannableTextView.class);
    target.mSelectAllBonusTextAndProgressBarContainer = Utils.findRequiredViewAsType(source, R.id.dialog_customLayout_selectAllBonusTextAndProgressBarContainer, "field 'mSelectAllBonusTextAndProgressBarContainer'", RelativeLayout.class);
  }

  /**
   * Runs once, when the dialog's views are torn down.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field drops the dialog's references to views that are being destroyed.
    target.mXButton = null;
    target.mCircularImageView = null;
    target.mListView = null;
    target.mReachProgressBar = null;
    target.mLoadingProgressBar = null;
    target.mTitle = null;
    target.mSubtitle = null;
    target.mInviteButton = null;
    target.mReferredUser1NumberTextView = null;
    target.mReferredUser1 = null;
    target.mReferredUser2NumberTextView = null;
    target.mReferredUser2 = null;
    target.mReferredUser3NumberTextView = null;
    target.mReferredUser3 = null;
    target.mReferredUser4NumberTextView = null;
    target.mReferredUser4 = null;
    target.mReferredUser5NumberTextView = null;
    target.mReferredUser5 = null;
    target.mSelectAllBonusText = null;
    target.mSelectAllBonusTextAndProgressBarContainer = null;

    // Cleared last, which makes any later unbind() fail at the check above.
    this.target = null;
  }
}
