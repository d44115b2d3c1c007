/*
 * Attaches the thirteen views of a BuyCoinsItem row to its ViewHolder. These are the more link
 * plus, for each of the 50, 150 and 250 coin packs, a container, a coin count label, a price label
 * and a discount banner label. The constructor finds each id under the source view as its declared
 * type, and unbind nulls all thirteen fields and then the target.
 */
package com.evbevia.beepme.ui.adapters.getBonusCoinsDialog.items;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class BuyCoinsItem$ViewHolder_ViewBinding<T extends BuyCoinsItem.ViewHolder> implements Unbinder {
  protected T target;

  public BuyCoinsItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.moreTextView = Utils.findRequiredViewAsType(source, R.id.more_textView, "field 'moreTextView'", TextView.class);
    // Containers are bound as RelativeLayout, so changing a container's type in the layout makes
    // this type check fail when the holder is built.
    target.buy50CoinsButton = Utils.findRequiredViewAsType(source, R.id.buy_50_coins_container, "field 'buy50CoinsButton'", RelativeLayout.class);
    target.buy50CoinsNumber = Utils.findRequiredViewAsType(source, R.id.buy_50_coins_number, "field 'buy50CoinsNumber'", TextView.class);
    // Each pack's price field maps to its buy_*_button id rather than a price id, so renaming
    // either side must keep this pairing.
    target.buy50CoinsPrice = Utils.findRequiredViewAsType(source, R.id.buy_50_coins_button, "field 'buy50CoinsPrice'", TextView.class);
    target.buy50CoinsDiscountBannerText = Utils.findRequiredViewAsType(source, R.id.buy_50_coins_corner_banner_text, "field 'buy50CoinsDiscountBannerText'", TextView.class);
    target.buy150CoinsButton = Utils.findRequiredViewAsType(source, R.id.buy_150_coins_container, "field 'buy150CoinsButton'", RelativeLayout.class);
    target.buy150CoinsNumber = Utils.findRequiredViewAsType(source, R.id.buy_150_coins_number, "field 'buy150CoinsNumber'", TextView.class);
    target.buy150CoinsPrice = Utils.findRequiredViewAsType(source, R.id.buy_150_coins_button, "field 'buy150CoinsPrice'", TextView.class);
    target.buy150CoinsDiscountBannerText = Utils.findRequiredViewAsType(source, R.id.buy_150_coins_corner_banner_text, "field 'buy150CoinsDiscountBannerText'", TextView.class);
    target.buy250CoinsButton = Utils.findRequiredViewAsType(source, R.id.buy_250_coins_container, "field 'buy250CoinsButton'", RelativeLayout.class);
    target.buy250CoinsNumber = Utils.findRequiredViewAsType(source, R.id.buy_250_coins_number, "field 'buy250CoinsNumber'", TextView.class);
    target.buy250CoinsPrice = Utils.findRequiredViewAsType(source, R.id.buy_250_coins_button, "field 'buy250CoinsPrice'", TextView.class);
    target.buy250CoinsDiscountBannerText = Utils.findRequiredViewAsType(source, R.id.buy_250_coins_corner_banner_text, "field 'buy250CoinsDiscountBannerText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Stops a second unbind, which would otherwise run with no target to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.moreTextView = null;
    target.buy50CoinsButton = null;
    target.buy50CoinsNumber = null;
    target.buy50CoinsPrice = null;
    target.buy50CoinsDiscountBannerText = null;
    target.buy150CoinsButton = null;
    target.buy150CoinsNumber = null;
    target.buy150CoinsPrice = null;
    target.buy150CoinsDiscountBannerText = null;
    target.buy250CoinsButton = null;
    target.buy250CoinsNumber = null;
    target.buy250CoinsPrice = null;
    target.buy250CoinsDiscountBannerText = null;

    // Clearing the target last is what lets the null check above recognise a finished unbind.
    this.target = null;
  }
}
