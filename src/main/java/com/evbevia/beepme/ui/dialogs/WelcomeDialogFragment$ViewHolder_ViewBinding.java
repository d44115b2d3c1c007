/*
 * Binds the three TextView fields of WelcomeDialogFragment.ViewHolder by id from an inflated view,
 * and clears them on unbind. A missing or wrongly typed view throws at construction. A second
 * unbind throws because target is already null.
 */
package com.evbevia.beepme.ui.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class WelcomeDialogFragment$ViewHolder_ViewBinding<T extends WelcomeDialogFragment.ViewHolder> implements Unbinder {
  protected T target;

  public WelcomeDialogFragment$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.welcome_dialog_title, "field 'dialogTitle'", TextView.class);
    target.dialogSubtitle = Utils.findRequiredViewAsType(source, R.id.welcome_dialog_subtitle, "field 'dialogSubtitle'", TextView.class);
    target.dialogButton = Utils.findRequiredViewAsType(source, R.id.welcome_dialog_button, "field 'dialogButton'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dialogTitle = null;
    target.dialogSubtitle = null;
    target.dialogButton = null;

    this.target = null;
  }
}
