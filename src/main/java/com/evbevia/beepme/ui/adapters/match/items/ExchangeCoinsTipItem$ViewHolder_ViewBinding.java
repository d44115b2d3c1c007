/*
 * Links ExchangeCoinsTipItem.ViewHolder's mExchangeCoinsTipTitle to the exchange_coins_tip_title
 * view as a SpannableTextView and mExchangeCoinsTipSubTitle to exchange_coins_tip_subtitle as a
 * TextView, then nulls both on unbind. Each lookup throws when its view is missing or has another
 * type.
 */
package com.evbevia.beepme.ui.adapters.match.items;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.views.SpannableTextView;

public class ExchangeCoinsTipItem$ViewHolder_ViewBinding<T extends ExchangeCoinsTipItem.ViewHolder> implements Unbinder {
  protected T target;

  public ExchangeCoinsTipItem$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.mExchangeCoinsTipTitle = Utils.findRequiredViewAsType(source, R.id.exchange_coins_tip_title, "field 'mExchangeCoinsTipTitle'", SpannableTextView.class);
    target.mExchangeCoinsTipSubTitle = Utils.findRequiredViewAsType(source, R.id.exchange_coins_tip_subtitle, "field 'mExchangeCoinsTipSubTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mExchangeCoinsTipTitle = null;
    target.mExchangeCoinsTipSubTitle = null;

    // target is cleared after the fields, so the binding keeps no reference to the holder.
    this.target = null;
  }
}
