/*
 * Connects PartnersNoPartnersItem.ViewHolder's mSubtitle to the row's required TextView with id
 * partners_no_partners_subtitle, and clears it on unbind. A missing view makes the constructor
 * fail, and unbinding twice throws.
 */
package com.evbevia.beepme.ui.adapters.partners.items;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class PartnersNoPartnersItem$ViewHolder_ViewBinding<T extends PartnersNoPartnersItem.ViewHolder> implements Unbinder {
  protected T target;

  public PartnersNoPartnersItem$ViewHolder_ViewBinding(T target, View view) {
    this.target = target;

    target.mSubtitle = Utils.findRequiredViewAsType(view, R.id.partners_no_partners_subtitle, "field 'mSubtitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSubtitle = null;

    this.target = null;
  }
}
