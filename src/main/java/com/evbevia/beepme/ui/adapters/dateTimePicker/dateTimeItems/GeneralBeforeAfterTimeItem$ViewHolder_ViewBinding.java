/*
 * Connects the selected icon, hour spinner and header fields of a GeneralBeforeAfterTimeItem view
 * holder to their views by id, failing when a view is missing or has another type. unbind nulls
 * those three fields and then the target.
 */
package com.evbevia.beepme.ui.adapters.dateTimePicker.dateTimeItems;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class GeneralBeforeAfterTimeItem$ViewHolder_ViewBinding<T extends GeneralBeforeAfterTimeItem.ViewHolder> implements Unbinder {
  protected T target;

  public GeneralBeforeAfterTimeItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.selectedIcon = Utils.findRequiredViewAsType(source, R.id.selectedIcon, "field 'selectedIcon'", ImageView.class);
    target.hoursSpinner = Utils.findRequiredViewAsType(source, R.id.hourSpinner, "field 'hoursSpinner'", Spinner.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.selectedIcon = null;
    target.hoursSpinner = null;
    target.header = null;

    this.target = null;
  }
}
