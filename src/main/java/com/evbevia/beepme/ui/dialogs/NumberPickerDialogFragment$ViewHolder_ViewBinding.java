/*
 * Binds the number picker and the two buttons of the number picker dialog layout to
 * NumberPickerDialogFragment.ViewHolder, and clears them on unbind. Each id must exist with the
 * declared type or construction throws. A second unbind throws.
 */
package com.evbevia.beepme.ui.dialogs;

import android.view.View;
import android.widget.TextView;

import biz.kasual.materialnumberpicker.MaterialNumberPicker;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class NumberPickerDialogFragment$ViewHolder_ViewBinding<T extends NumberPickerDialogFragment.ViewHolder> implements Unbinder {
  protected T target;

  public NumberPickerDialogFragment$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The picker must be a MaterialNumberPicker in the layout, since the lookup checks that class.
    target.numberPicker = Utils.findRequiredViewAsType(source, R.id.number_picker, "field 'numberPicker'", MaterialNumberPicker.class);
    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.cancel_button, "field 'cancelButton'", TextView.class);
    target.submitButton = Utils.findRequiredViewAsType(source, R.id.submit_button, "field 'submitButton'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numberPicker = null;
    target.cancelButton = null;
    target.submitButton = null;
  }
}
