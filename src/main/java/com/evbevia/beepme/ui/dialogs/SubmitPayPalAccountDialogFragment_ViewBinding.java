/*
 * Looks up the PayPal dialog's close button, question text, email field and submit button by id in
 * the given view and assigns them to the fragment; unbind nulls them again. unbind may run once
 * per instance and throws on a second call.
 */
package com.evbevia.beepme.ui.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class SubmitPayPalAccountDialogFragment_ViewBinding<T extends SubmitPayPalAccountDialogFragment> implements Unbinder {
  protected T target;

  /**
   * Each view must exist in source with the stated type, or the lookup throws naming the quoted
   * field.
   */
  public SubmitPayPalAccountDialogFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.xButton = Utils.findRequiredViewAsType(source, R.id.dialog_x_button, "field 'xButton'", ImageView.class);
    target.questionTextView = Utils.findRequiredViewAsType(source, R.id.submit_paypal_textView, "field 'questionTextView'", TextView.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.submit_paypal_editText, "field 'emailEditText'", EditText.class);
    target.submitButton = Utils.findRequiredViewAsType(source, R.id.submit_paypal_submit_button, "field 'submitButton'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target shows this binding was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xButton = null;
    target.questionTextView = null;
    target.emailEditText = null;
    target.submitButton = null;

    this.target = null;
  }
}
