/*
 * Binds JoinGroupWizardFooterView's continue button, skip button and progress bar to the views
 * with those ids under the source View, and releases them on unbind.
 */
package com.evbevia.beepme.ui.activities.joinGroupWizard.views;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class JoinGroupWizardFooterView_ViewBinding<T extends JoinGroupWizardFooterView> implements Unbinder {
  protected T target;

  public JoinGroupWizardFooterView_ViewBinding(T target, View source) {
    this.target = target;

    // Required lookups throw if an id is missing or has the wrong type, so the footer layout must
    // define all three ids.
    target.mContinueButton = Utils.findRequiredViewAsType(source, R.id.continue_button, "field 'mContinueButton'", TextView.class);
    target.mSkipButton = Utils.findRequiredViewAsType(source, R.id.skip_button, "field 'mSkipButton'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.footer_progressBar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A binder that is already cleared cannot be unbound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContinueButton = null;
    target.mSkipButton = null;
    target.mProgressBar = null;

    this.target = null;
  }
}
