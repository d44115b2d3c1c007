/*
 * Binds the tip header TextView of a PartnersTipItem.ViewHolder from an inflated row view. unbind
 * clears that field and the stored target.
 */
package com.evbevia.beepme.ui.adapters.partners.items;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class PartnersTipItem$ViewHolder_ViewBinding<T extends PartnersTipItem.ViewHolder> implements Unbinder {
  protected T target;

  public PartnersTipItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mPartnerImage = Utils.findRequiredViewAsType(source, R.id.partner_tip_header, "field \'mPartnerImage\'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mPartnerImage = null;

    this.target = null;
  }
}
