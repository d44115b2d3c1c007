/*
 * ButterKnife Unbinder for the dialog's ViewHolder: the constructor finds edit_text in the
 * inflated layout and assigns it to mEditText, and unbind clears that field and the target.
 */
package com.evbevia.beepme.ui.dialogs;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class FeedbackDialogFragment$ViewHolder_ViewBinding<T extends FeedbackDialogFragment.ViewHolder> implements Unbinder {
  protected T target;

  public FeedbackDialogFragment$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mEditText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'mEditText'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEditText = null;

    this.target = null;
  }
}
