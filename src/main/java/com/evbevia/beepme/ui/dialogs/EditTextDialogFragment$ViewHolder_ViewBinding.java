/*
 * Sets the holder's single EditText field from the dialog's inflated view and clears it on unbind.
 * The target is dropped afterwards, so a second unbind throws IllegalStateException.
 */
package com.evbevia.beepme.ui.dialogs;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class EditTextDialogFragment$ViewHolder_ViewBinding<T extends EditTextDialogFragment.ViewHolder> implements Unbinder {
  protected T target;

  public EditTextDialogFragment$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mEditText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'mEditText'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEditText = null;

    this.target = null;
  }
}
