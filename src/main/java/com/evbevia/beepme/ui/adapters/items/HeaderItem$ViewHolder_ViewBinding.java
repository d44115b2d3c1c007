/*
 * Wires HeaderItem.ViewHolder's textView field to the view with id textView inside the given
 * source, and clears it again on unbind. The lookup throws if that view is missing or is not a
 * SpannableTextView.
 */
package com.evbevia.beepme.ui.adapters.items;

import android.support.annotation.CallSuper;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.views.SpannableTextView;

public class HeaderItem$ViewHolder_ViewBinding<T extends HeaderItem.ViewHolder> implements Unbinder {
  protected T target;

  public HeaderItem$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", SpannableTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textView = null;

    this.target = null;
  }
}
