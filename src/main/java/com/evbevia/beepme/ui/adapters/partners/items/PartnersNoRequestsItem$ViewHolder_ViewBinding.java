/*
 * Connects PartnersNoRequestsItem.ViewHolder's header to the row's required SpannableTextView with
 * id noRequestsTextView, and clears it on unbind. A missing or wrongly typed view makes the
 * constructor fail, and a second unbind throws.
 */
package com.evbevia.beepme.ui.adapters.partners.items;

import android.support.annotation.CallSuper;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.views.SpannableTextView;

public class PartnersNoRequestsItem$ViewHolder_ViewBinding<T extends PartnersNoRequestsItem.ViewHolder> implements Unbinder {
  protected T target;

  public PartnersNoRequestsItem$ViewHolder_ViewBinding(T target, View view) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(view, R.id.noRequestsTextView, "field 'header'", SpannableTextView.class);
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
