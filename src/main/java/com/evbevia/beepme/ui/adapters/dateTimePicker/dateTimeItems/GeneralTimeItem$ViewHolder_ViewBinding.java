/*
 * Connects the selected icon and header fields of a GeneralTimeItem view holder to their views by
 * id, failing when either is missing or has another type. unbind nulls both fields and the target.
 */
package com.evbevia.beepme.ui.adapters.dateTimePicker.dateTimeItems;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class GeneralTimeItem$ViewHolder_ViewBinding<T extends GeneralTimeItem.ViewHolder> implements Unbinder {
  protected T target;

  public GeneralTimeItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.selectedIcon = Utils.findRequiredViewAsType(source, R.id.selectedIcon, "field 'selectedIcon'", ImageView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, because the target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.selectedIcon = null;
    target.header = null;

    this.target = null;
  }
}
