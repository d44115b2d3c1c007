/*
 * Finds the title, description and select-button TextViews of a payment method row and assigns
 * them to the holder's fields. unbind nulls all three and the target reference.
 */
package com.evbevia.beepme.ui.adapters.paymentMethodDialog.items;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class PaymentMethodItem$ViewHolder_ViewBinding<T extends PaymentMethodItem.ViewHolder> implements Unbinder {
  protected T target;

  public PaymentMethodItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if its id is missing from the row
    // layout.
    target.title = Utils.findRequiredViewAsType(source, R.id.method_title, "field \'title\'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.method_description, "field \'description\'", TextView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.method_select_button, "field \'button\'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.title = null;
    target.description = null;
    target.button = null;

    this.target = null;
  }
}
