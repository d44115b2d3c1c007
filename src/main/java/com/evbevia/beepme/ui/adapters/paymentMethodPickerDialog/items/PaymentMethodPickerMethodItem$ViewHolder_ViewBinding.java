/*
 * Finds the icon ImageView and label TextView of a picker row and assigns them to the holder.
 * unbind nulls both fields and the target reference.
 */
package com.evbevia.beepme.ui.adapters.paymentMethodPickerDialog.items;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class PaymentMethodPickerMethodItem$ViewHolder_ViewBinding<T extends PaymentMethodPickerMethodItem.ViewHolder> implements Unbinder {
  protected T target;

  public PaymentMethodPickerMethodItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is missing from the row
    // layout or the view has another type.
    target.paymentMethodImageView = Utils.findRequiredViewAsType(source, R.id.method_imageView, "field \'paymentMethodImageView\'", ImageView.class);
    target.paymentMethodTextView = Utils.findRequiredViewAsType(source, R.id.method_textView, "field \'paymentMethodTextView\'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.paymentMethodImageView = null;
    target.paymentMethodTextView = null;

    this.target = null;
  }
}
