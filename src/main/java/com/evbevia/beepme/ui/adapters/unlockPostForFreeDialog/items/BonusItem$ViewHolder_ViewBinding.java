/*
 * Looks up the five child views of a bonus row by id and stores them in a BonusItem.ViewHolder. On
 * unbind it sets them all to null so the holder no longer refers to the row.
 */
package com.evbevia.beepme.ui.adapters.unlockPostForFreeDialog.items;

import android.support.annotation.CallSuper;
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

    // Each lookup throws if its id is missing or the view has the wrong type, so every layout
    // bound to this holder must contain all five ids. bottomDivider is looked up without a type
    // and may be any View.
    target.lockIcon = Utils.findRequiredViewAsType(source, R.id.unlock_post_for_free_row_lock, "field 'lockIcon'", ImageView.class);
    target.bonusArrow = Utils.findRequiredViewAsType(source, R.id.unlock_post_for_free_row_arrow_image, "field 'bonusArrow'", ImageView.class);
    target.bonusDescription = Utils.findRequiredViewAsType(source, R.id.unlock_post_for_free_row_bonus_description, "field 'bonusDescription'", TextView.class);
    target.bottomDivider = Utils.findRequiredView(source, R.id.unlock_post_for_free_row_bottom_divider, "field 'bottomDivider'");
    target.debugTextView = Utils.findRequiredViewAsType(source, R.id.unlock_post_for_free_row_debug_textView, "field 'debugTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lockIcon = null;
    target.bonusArrow = null;
    target.bonusDescription = null;
    target.bottomDivider = null;
    target.debugTextView = null;

    this.target = null;
  }
}
