/*
 * Connects the claim bonus dialog's annotated view fields to the views of its inflated layout, and
 * later clears them. The constructor looks up each id in the given root view and fails if a view
 * is missing or has the wrong type. unbind sets every field back to null and releases the target.
 */
package com.evbevia.beepme.ui.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.views.SpannableTextView;

public class ClaimBonusDialogFragment_ViewBinding<T extends ClaimBonusDialogFragment> implements Unbinder {
  /**
   * Holds the fragment only between binding and unbind; it is null afterwards.
   */
  protected T target;

  public ClaimBonusDialogFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message raised when the lookup fails.
    target.claimBonusTitle = Utils.findRequiredViewAsType(source, R.id.claim_bonus_title, "field 'claimBonusTitle'", TextView.class);
    target.claimBonusSubtitle = Utils.findRequiredViewAsType(source, R.id.claim_bonus_subtitle, "field 'claimBonusSubtitle'", TextView.class);
    target.claimBonusCoinsIcon = Utils.findRequiredViewAsType(source, R.id.claim_bonus_coins_icon, "field 'claimBonusCoinsIcon'", ImageView.class);
    target.claimBonusCoinsText = Utils.findRequiredViewAsType(source, R.id.claim_bonus_coins_text, "field 'claimBonusCoinsText'", TextView.class);
    target.claimBonusButton = Utils.findRequiredViewAsType(source, R.id.claim_bonus_button, "field 'claimBonusButton'", TextView.class);
    target.claimBonusCentralContainer = Utils.findRequiredViewAsType(source, R.id.claim_bonus_central_container, "field 'claimBonusCentralContainer'", RelativeLayout.class);
    target.claimBonusDescription = Utils.findRequiredViewAsType(source, R.id.claim_bonus_description, "field 'claimBonusDescription'", SpannableTextView.class);
    target.claimBonusCloseButton = Utils.findRequiredViewAsType(source, R.id.claim_bonus_close_button, "field 'claimBonusCloseButton'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.claim_bonus_progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.claimBonusTitle = null;
    target.claimBonusSubtitle = null;
    target.claimBonusCoinsIcon = null;
    target.claimBonusCoinsText = null;
    target.claimBonusButton = null;
    target.claimBonusCentralContainer = null;
    target.claimBonusDescription = null;
    target.claimBonusCloseButton = null;
    target.progressBar = null;

    // Dropping the reference lets the fragment be collected and marks this binding as used up.
    this.target = null;
  }
}
