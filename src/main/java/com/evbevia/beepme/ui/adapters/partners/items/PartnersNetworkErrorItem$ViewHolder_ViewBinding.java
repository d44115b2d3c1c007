/*
 * Connects PartnersNetworkErrorItem.ViewHolder's retryButton to the row's required Button with id
 * retry_button, and nulls it again on unbind. A missing id or a view that is not a Button makes
 * the constructor fail, and a second unbind throws.
 */
package com.evbevia.beepme.ui.adapters.partners.items;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class PartnersNetworkErrorItem$ViewHolder_ViewBinding<T extends PartnersNetworkErrorItem.ViewHolder> implements Unbinder {
  protected T target;

  public PartnersNetworkErrorItem$ViewHolder_ViewBinding(T target, View view) {
    this.target = target;

    target.retryButton = Utils.findRequiredViewAsType(view, R.id.retry_button, "field 'retryButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.retryButton = null;

    this.target = null;
  }
}
