/*
 * Links BonusPopUpTipItem.ViewHolder's title field to the bonus_popup_tip_title view as a
 * SpannableTextView and its subtitle field to bonus_popup_tip_subtitle as a TextView, then clears
 * both on unbind. A lookup throws if its view is missing or is of the wrong type.
 */
package com.evbevia.beepme.ui.adapters.match.items;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.views.SpannableTextView;

public class BonusPopUpTipItem$ViewHolder_ViewBinding<T extends BonusPopUpTipItem.ViewHolder> implements Unbinder {
  protected T target;

  public BonusPopUpTipItem$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.mBonusPopUpTipTitle = Utils.findRequiredViewAsType(source, R.id.bonus_popup_tip_title, "field 'mBonusPopUpTipTitle'", SpannableTextView.class);
    target.mBonusPopUpTipSubTitle = Utils.findRequiredViewAsType(source, R.id.bonus_popup_tip_subtitle, "field 'mBonusPopUpTipSubTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBonusPopUpTipTitle = null;
    target.mBonusPopUpTipSubTitle = null;

    this.target = null;
  }
}
