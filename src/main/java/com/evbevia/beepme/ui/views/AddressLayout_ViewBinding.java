/*
 * Binds AddressLayout's text view. The constructor finds the required addressTextView in source as
 * a SpannableTextView and stores it in the target. unbind clears the field and the target, and a
 * second call throws.
 */
package com.evbevia.beepme.ui.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.views.SpannableTextView;

public class AddressLayout_ViewBinding<T extends AddressLayout> implements Unbinder {
  protected T target;

  public AddressLayout_ViewBinding(T target, View source) {
    this.target = target;

    target.mAddress = Utils.findRequiredViewAsType(source, R.id.addressTextView, "field 'mAddress'", SpannableTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAddress = null;

    this.target = null;
  }
}
