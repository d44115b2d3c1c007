/*
 * Wires a bonus row holder to its five child views, each found by id in the row and checked to be
 * the expected type, except the divider which may be any View; unbind nulls them all.
 */
package com.evbevia.beepme.ui.adapters.getFreeKarmaDialog.items;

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

    // Each lookup throws if the id is absent from the row; the quoted field name goes into that
    // error.
    target.heartIcon = Utils.findRequiredViewAsType(source, R.id.get_free_karma_row_heart, "field 'heartIcon'", ImageView.class);
    target.bonusArrow = Utils.findRequiredViewAsType(source, R.id.get_free_karma_row_arrow_image, "field 'bonusArrow'", ImageView.class);
    target.bonusDescription = Utils.findRequiredViewAsType(source, R.id.get_free_karma_row_bonus_description, "field 'bonusDescription'", TextView.class);
    target.bottomDivider = Utils.findRequiredView(source, R.id.get_free_karma_row_bottom_divider, "field 'bottomDivider'");
    target.debugTextView = Utils.findRequiredViewAsType(source, R.id.get_free_karma_row_debug_textView, "field 'debugTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws if unbind already ran, since target is cleared at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.heartIcon = null;
    target.bonusArrow = null;
    target.bonusDescription = null;
    target.bottomDivider = null;
    target.debugTextView = null;

    this.target = null;
  }
}
