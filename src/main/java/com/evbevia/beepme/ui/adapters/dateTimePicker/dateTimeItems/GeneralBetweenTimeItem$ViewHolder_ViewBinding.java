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

    // Fields are taken from source by the ids their @BindView annotations name in ViewHolder,
    // including the separate hourSpinnerTo and headerTo; changing either side or the row layout
    // needs the other changed too.
    target.selectedIcon = Utils.b(source, R.id.selectedIcon, "field 'selectedIcon'", ImageView.class);
    target.header = Utils.b(source, R.id.header, "field 'header'", TextView.class);
    target.hoursSpinner = Utils.b(source, R.id.hourSpinner, "field 'hoursSpinner'", Spinner.class);
    target.headerTo = Utils.b(source, R.id.headerTo, "field 'headerTo'", TextView.class);
    target.hoursSpinnerTo = Utils.b(source, R.id.hourSpinnerTo, "field 'hoursSpinnerTo'", Spinner.class);
  }
}
