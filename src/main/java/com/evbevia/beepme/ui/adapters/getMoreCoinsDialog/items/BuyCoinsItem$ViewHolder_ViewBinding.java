/*
 * Connects a BuyCoinsItem.ViewHolder to the buy-coins row by finding five required views by id and
 * assigning them to the holder's fields. unbind clears them again. A missing view, or one of the
 * wrong type, makes the lookup fail with an error naming the field, so the buy-coins layout must
 * hold all five ids.
 */
package com.evbevia.beepme.ui.adapters.getMoreCoinsDialog.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class BuyCoinsItem$ViewHolder_ViewBinding<T extends BuyCoinsItem.ViewHolder> implements Unbinder {
  protected T target;

  public BuyCoinsItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.bonusIcon = Utils.findRequiredViewAsType(source, R.id.bonus_icon, "field 'bonusIcon'", ImageView.class);
    target.bonusArrow = Utils.findRequiredViewAsType(source, R.id.bonus_arrow_imageView, "field 'bonusArrow'", ImageView.class);
    target.bonusDescription = Utils.findRequiredViewAsType(source, R.id.bonus_description, "field 'bonusDescription'", TextView.class);
    target.bottomDivider = Utils.findRequiredView(source, R.id.bottom_divider, "field 'bottomDivider'");
    target.debugTextView = Utils.findRequiredViewAsType(source, R.id.debug_textView, "field 'debugTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bonusIcon = null;
    target.bonusArrow = null;
    target.bonusDescription = null;
    target.bottomDivider = null;
    target.debugTextView = null;

    this.target = null;
  }
}
