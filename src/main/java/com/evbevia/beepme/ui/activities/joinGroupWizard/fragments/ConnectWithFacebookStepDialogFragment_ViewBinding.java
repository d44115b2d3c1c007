/*
 * Connects the five view fields of ConnectWithFacebookStepDialogFragment to views found by id in a
 * source view, and unbind releases them again. The constructor fills the fields, and each instance
 * can unbind only once.
 */
package com.evbevia.beepme.ui.activities.joinGroupWizard.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class ConnectWithFacebookStepDialogFragment_ViewBinding<T extends ConnectWithFacebookStepDialogFragment> implements Unbinder {
  protected T target;

  public ConnectWithFacebookStepDialogFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class. The quoted
    // field name appears in that error message, so it names the field whose layout entry is at
    // fault.
    target.mCloseDialogButton = Utils.findRequiredViewAsType(source, R.id.connect_with_facebook_x_button, "field 'mCloseDialogButton'", ImageView.class);
    target.mDialogTitle = Utils.findRequiredViewAsType(source, R.id.connect_with_facebook_title, "field 'mDialogTitle'", TextView.class);
    target.mDialogDescription = Utils.findRequiredViewAsType(source, R.id.connect_with_facebook_description, "field 'mDialogDescription'", TextView.class);
    target.mConnectButton = Utils.findRequiredViewAsType(source, R.id.connect_with_facebook_button, "field 'mConnectButton'", RelativeLayout.class);
    target.mConnectButtonText = Utils.findRequiredViewAsType(source, R.id.connect_with_facebook_button_textView, "field 'mConnectButtonText'", TextView.class);
  }

  /**
   * Nulls every bound field so the fragment stops referencing the views, then clears target last.
   * A second call finds target null and throws IllegalStateException.
   */
  @Override
  /** {@inheritDoc} */
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCloseDialogButton = null;
    target.mDialogTitle = null;
    target.mDialogDescription = null;
    target.mConnectButton = null;
    target.mConnectButtonText = null;

    this.target = null;
  }
}
