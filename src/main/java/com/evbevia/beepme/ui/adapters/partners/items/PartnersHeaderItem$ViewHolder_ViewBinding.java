/*
 * Connects PartnersHeaderItem.ViewHolder's header field to the row's required TextView with id
 * textView, and clears it on unbind. A missing or wrongly typed view makes the constructor fail,
 * and unbinding twice throws because target is already null.
 */
package com.evbevia.beepme.ui.adapters.partners.items;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class PartnersHeaderItem$ViewHolder_ViewBinding<T extends PartnersHeaderItem.ViewHolder> implements Unbinder {
  protected T target;

  public PartnersHeaderItem$ViewHolder_ViewBinding(T target, View view) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(view, R.id.textView, "field 'header'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header = null;

    this.target = null;
  }
}
