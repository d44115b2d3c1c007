/*
 * Binds AddressAndDateLayout's TextView. The constructor finds the required addressAndDate view in
 * source as a TextView and stores it in the target. unbind clears that field and the target, and a
 * second call throws.
 */
package com.evbevia.beepme.ui.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class AddressAndDateLayout_ViewBinding<T extends AddressAndDateLayout> implements Unbinder {
  protected T target;

  public AddressAndDateLayout_ViewBinding(T target, View source) {
    this.target = target;

    target.mAddressAndDate = Utils.findRequiredViewAsType(source, R.id.addressAndDate, "field 'mAddressAndDate'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAddressAndDate = null;

    this.target = null;
  }
}
