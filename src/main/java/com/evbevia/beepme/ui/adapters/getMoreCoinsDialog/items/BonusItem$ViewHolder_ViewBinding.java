/*
 * Connects a BonusItem.ViewHolder to its row layout by finding each required view by id and
 * storing it in the matching holder field. unbind clears those fields again. Each lookup fails
 * with an error naming the field in its string if the view is missing or has the wrong type, so
 * the row layout must contain all six ids.
 */
package com.evbevia.beepme.ui.adapters.getMoreCoinsDialog.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class BonusItem$ViewHolder_ViewBinding<T extends BonusItem.ViewHolder> implements Unbinder {
  protected T target;

  public BonusItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.bonusWinningPrize = Utils.findRequiredViewAsType(source, R.id.bonus_winning_prize, "field 'bonusWinningPrize'", TextView.class);
    target.bonusIcon = Utils.findRequiredViewAsType(source, R.id.bonus_icon, "field 'bonusIcon'", ImageView.class);
    target.bonusArrow = Utils.findRequiredViewAsType(source, R.id.bonus_arrow_imageView, "field 'bonusArrow'", ImageView.class);
    target.bonusDescription = Utils.findRequiredViewAsType(source, R.id.bonus_description, "field 'bonusDescription'", TextView.class);
    target.bottomDivider = Utils.findRequiredView(source, R.id.bottom_divider, "field 'bottomDivider'");
    target.debugTextView = Utils.findRequiredViewAsType(source, R.id.debug_textView, "field 'debugTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the holder drop its references to the row's views.
    target.bonusWinningPrize = null;
    target.bonusIcon = null;
    target.bonusArrow = null;
    target.bonusDescription = null;
    target.bottomDivider = null;
    target.debugTextView = null;

    this.target = null;
  }
}
