/*
 * Butter Knife binding that assigns the five view fields of an
 * ExchangeCoinsForMoneyItem.ViewHolder (the price, description and coin texts, plus the discount
 * corner banner and its label) from the row view, and clears them on unbind.
 */
package com.evbevia.beepme.ui.adapters.ExchangeCoinsForMoneyDialog.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class ExchangeCoinsForMoneyItem$ViewHolder_ViewBinding<T extends ExchangeCoinsForMoneyItem.ViewHolder> implements Unbinder {
  protected T target;

  public ExchangeCoinsForMoneyItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row layout or the view is of another type,
    // so the layout must hold all five views with these types.
    target.getTextView = Utils.findRequiredViewAsType(source, R.id.exchange_coins_get_textView, "field 'getTextView'", TextView.class);
    target.exchangeTextView = Utils.findRequiredViewAsType(source, R.id.exchange_coins_exchange_textView, "field 'exchangeTextView'", TextView.class);
    target.coinsTextView = Utils.findRequiredViewAsType(source, R.id.exchange_coins_coin_textView, "field 'coinsTextView'", TextView.class);
    target.discountBanner = Utils.findRequiredViewAsType(source, R.id.exchange_coins_corner_banner, "field 'discountBanner'", ImageView.class);
    target.discountBannerText = Utils.findRequiredViewAsType(source, R.id.exchange_coins_corner_banner_text, "field 'discountBannerText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the holder is no longer referenced from here once
    // unbinding starts.
    this.target = null;

    target.getTextView = null;
    target.exchangeTextView = null;
    target.coinsTextView = null;
    target.discountBanner = null;
    target.discountBannerText = null;
  }
}
