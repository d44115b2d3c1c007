/*
 * Looks up the six views of a BonusItem row under the source view and assigns them to the matching
 * ViewHolder fields. Each lookup is checked against its ImageView or TextView type, so the holder
 * is usable right after construction. unbind reverses this by nulling the six fields and then the
 * target.
 */
package com.evbevia.beepme.ui.adapters.getBonusCoinsDialog.items;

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

    target.bonusIcon = Utils.findRequiredViewAsType(source, R.id.bonus_icon, "field 'bonusIcon'", ImageView.class);
    target.bonusArrow = Utils.findRequiredViewAsType(source, R.id.bonus_arrow_imageView, "field 'bonusArrow'", ImageView.class);
    target.bonusV = Utils.findRequiredViewAsType(source, R.id.bonus_v_imageView, "field 'bonusV'", ImageView.class);
    target.bonusCountDownTimer = Utils.findRequiredViewAsType(source, R.id.bonus_timer, "field 'bonusCountDownTimer'", TextView.class);
    target.bonusDescription = Utils.findRequiredViewAsType(source, R.id.bonus_description, "field 'bonusDescription'", TextView.class);
    target.debugTextView = Utils.findRequiredViewAsType(source, R.id.debug_textView, "field 'debugTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled last, so any later unbind stops at this check and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bonusIcon = null;
    target.bonusArrow = null;
    target.bonusV = null;
    target.bonusCountDownTimer = null;
    target.bonusDescription = null;
    target.debugTextView = null;

    this.target = null;
  }
}
