/*
 * Butter Knife binding that fills the three view fields of a BuyCoinsButton.ViewHolder from its
 * row view and clears them again on unbind.
 */
package com.evbevia.beepme.ui.adapters.BuyBeepCoinsDialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class BuyBeepCoinsAdapter$BuyCoinsButton$ViewHolder_ViewBinding<T extends BuyBeepCoinsAdapter.BuyCoinsButton.ViewHolder> implements Unbinder {
  protected T target;

  public BuyBeepCoinsAdapter$BuyCoinsButton$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so the row
    // layout must contain all three views.
    target.coinsTextView = Utils.findRequiredViewAsType(source, R.id.coins_textView, "field 'coinsTextView'", TextView.class);
    target.coinsImageView = Utils.findRequiredViewAsType(source, R.id.coins_imageView, "field 'coinsImageView'", ImageView.class);
    target.coinsPriceTextView = Utils.findRequiredViewAsType(source, R.id.coins_price_textView, "field 'coinsPriceTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding works only once; a second call finds target null and throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coinsTextView = null;
    target.coinsImageView = null;
    target.coinsPriceTextView = null;
  }
}
