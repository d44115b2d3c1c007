/*
 * Fills the seven view fields of a bonus-row holder from its row layout. On unbind it sets each of
 * those fields, and its own target reference, back to null.
 */
package com.evbevia.beepme.ui.activities.boostRequestCarousel.fragmentItems.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class BoostRequestCarouselBonusItem$ViewHolder_ViewBinding<T extends BoostRequestCarouselBonusItem.ViewHolder> implements Unbinder {
  protected T target;

  public BoostRequestCarouselBonusItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each typed lookup throws, naming the quoted field, if the id is absent or the view is of
    // another class.
    target.bonusItemContainer = Utils.findRequiredViewAsType(source, R.id.bonus_item_container, "field 'bonusItemContainer'", RelativeLayout.class);
    target.bonusWinningPrize = Utils.findRequiredViewAsType(source, R.id.bonus_prize, "field 'bonusWinningPrize'", TextView.class);
    target.bonusIcon = Utils.findRequiredViewAsType(source, R.id.bonus_icon, "field 'bonusIcon'", ImageView.class);
    target.bonusArrow = Utils.findRequiredViewAsType(source, R.id.bonus_arrow_imageView, "field 'bonusArrow'", ImageView.class);
    target.bonusDescription = Utils.findRequiredViewAsType(source, R.id.bonus_description, "field 'bonusDescription'", TextView.class);
    // The divider is looked up without a type, so any kind of View in the layout satisfies it.
    target.bottomDivider = Utils.findRequiredView(source, R.id.bottom_divider, "field 'bottomDivider'");
    target.debugTextView = Utils.findRequiredViewAsType(source, R.id.debug_textView, "field 'debugTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind again once target is null throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bonusItemContainer = null;
    target.bonusWinningPrize = null;
    target.bonusIcon = null;
    target.bonusArrow = null;
    target.bonusDescription = null;
    target.bottomDivider = null;
    target.debugTextView = null;

    this.target = null;
  }
}
