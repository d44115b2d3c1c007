/*
 * Connects each view field of an ExactTimeItem view holder to its view in the row layout, and
 * later clears those fields again. The constructor looks up each of the seven views by id through
 * Utils.findRequiredViewAsType, which fails when a view is absent or has another type. unbind
 * nulls every field and then drops the target, so one binding can be released once.
 */
package com.evbevia.beepme.ui.adapters.dateTimePicker.dateTimeItems;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class ExactTimeItem$ViewHolder_ViewBinding<T extends ExactTimeItem.ViewHolder> implements Unbinder {
  protected T target;

  public ExactTimeItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.hoursUpButton = Utils.findRequiredViewAsType(source, R.id.hoursUp, "field 'hoursUpButton'", ImageView.class);
    target.hoursText = Utils.findRequiredViewAsType(source, R.id.hoursText, "field 'hoursText'", TextView.class);
    target.hoursDownButton = Utils.findRequiredViewAsType(source, R.id.hoursDown, "field 'hoursDownButton'", ImageView.class);
    target.minutesUpButton = Utils.findRequiredViewAsType(source, R.id.minutesUp, "field 'minutesUpButton'", ImageView.class);
    target.minutesText = Utils.findRequiredViewAsType(source, R.id.minutesText, "field 'minutesText'", TextView.class);
    target.minutesDownButton = Utils.findRequiredViewAsType(source, R.id.minutesDown, "field 'minutesDownButton'", ImageView.class);
    target.selectedIcon = Utils.findRequiredViewAsType(source, R.id.selectedIcon, "field 'selectedIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call throws instead of silently
    // clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.hoursUpButton = null;
    target.hoursText = null;
    target.hoursDownButton = null;
    target.minutesUpButton = null;
    target.minutesText = null;
    target.minutesDownButton = null;
    target.selectedIcon = null;

    this.target = null;
  }
}
