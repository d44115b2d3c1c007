/*
 * Connects a ConnectWithFacebookDialogFragment's five view fields to views found under an inflated
 * layout, and clears them again later. The constructor looks up each id under the given source
 * view, checks its type and stores it on the target. unbind nulls the same fields and drops the
 * target, so only the first unbind call succeeds.
 */
package com.evbevia.beepme.ui.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class ConnectWithFacebookDialogFragment_ViewBinding<T extends ConnectWithFacebookDialogFragment> implements Unbinder {
  protected T target;

  public ConnectWithFacebookDialogFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another class, and the
    // quoted field name goes into that error message.
    target.mCloseDialogButton = Utils.findRequiredViewAsType(source, R.id.connect_with_facebook_x_button, "field 'mCloseDialogButton'", ImageView.class);
    target.mDialogTitle = Utils.findRequiredViewAsType(source, R.id.connect_with_facebook_title, "field 'mDialogTitle'", TextView.class);
    target.mDialogDescription = Utils.findRequiredViewAsType(source, R.id.connect_with_facebook_description, "field 'mDialogDescription'", TextView.class);
    target.mConnectButton = Utils.findRequiredViewAsType(source, R.id.connect_with_facebook_button, "field 'mConnectButton'", RelativeLayout.class);
    target.mConnectButtonText = Utils.findRequiredViewAsType(source, R.id.connect_with_facebook_button_textView, "field 'mConnectButtonText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is set to null at the end of unbind, so a second call fails here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCloseDialogButton = null;
    target.mDialogTitle = null;
    target.mDialogDescription = null;
    target.mConnectButton = null;
    target.mConnectButtonText = null;

    this.target = null;
  }
}
