/*
 * Connects the selected icon, both headers and both hour spinners of a GeneralBetweenTimeItem view
 * holder to their views by id, failing when any of the five views is missing or has another type.
 * unbind nulls all five fields and then the target, so a binding can be released once.
 */
package com.evbevia.beepme.ui.adapters.dateTimePicker.dateTimeItems;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class GeneralBetweenTimeItem$ViewHolder_ViewBinding<T extends GeneralBetweenTimeItem.ViewHolder> implements Unbinder {
  protected T target;

  public GeneralBetweenTimeItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.selectedIcon = Utils.findRequiredViewAsType(source, R.id.selectedIcon, "field 'selectedIcon'", ImageView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", TextView.class);
    target.hoursSpinner = Utils.findRequiredViewAsType(source, R.id.hourSpinner, "field 'hoursSpinner'", Spinner.class);
    target.headerTo = Utils.findRequiredViewAsType(source, R.id.headerTo, "field 'headerTo'", TextView.class);
    target.hoursSpinnerTo = Utils.findRequiredViewAsType(source, R.id.hourSpinnerTo, "field 'hoursSpinnerTo'", Spinner.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.selectedIcon = null;
    target.header = null;
    target.hoursSpinner = null;
    target.headerTo = null;
    target.hoursSpinnerTo = null;

    this.target = null;
  }
}
