/*
 * Looks up the booster text view by id in the given row and stores it in the description view
 * holder. unbind clears it and throws if called a second time.
 */
package com.evbevia.beepme.ui.adapters.boosters.items;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class BoosterDescriptionItem$ViewHolder_ViewBinding<T extends BoosterDescriptionItem.ViewHolder> implements Unbinder {
  protected T target;

  public BoosterDescriptionItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mBoosterText = Utils.findRequiredViewAsType(source, R.id.booster_text, "field 'mBoosterText'", TextView.class);
  }

  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBoosterText = null;

    this.target = null;
  }
}
