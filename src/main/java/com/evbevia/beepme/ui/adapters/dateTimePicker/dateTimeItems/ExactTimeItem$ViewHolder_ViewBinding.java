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

    // Each field is taken from source by the id its @BindView annotation names in
    // ExactTimeItem.ViewHolder, so all seven ids must exist in the row layout and stay in step
    // with that class.
    target.hoursUpButton = Utils.b(source, R.id.hoursUp, "field 'hoursUpButton'", ImageView.class);
    target.hoursText = Utils.b(source, R.id.hoursText, "field 'hoursText'", TextView.class);
    target.hoursDownButton = Utils.b(source, R.id.hoursDown, "field 'hoursDownButton'", ImageView.class);
    target.minutesUpButton = Utils.b(source, R.id.minutesUp, "field 'minutesUpButton'", ImageView.class);
    target.minutesText = Utils.b(source, R.id.minutesText, "field 'minutesText'", TextView.class);
    target.minutesDownButton = Utils.b(source, R.id.minutesDown, "field 'minutesDownButton'", ImageView.class);
    target.selectedIcon = Utils.b(source, R.id.selectedIcon, "field 'selectedIcon'", ImageView.class);
  }
}
