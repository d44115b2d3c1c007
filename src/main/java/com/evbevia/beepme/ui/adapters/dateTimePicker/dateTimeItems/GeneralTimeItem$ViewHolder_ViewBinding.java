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

    // Ids match the @BindView annotations in GeneralTimeItem.ViewHolder; keep both, and the row
    // layout, in step.
    target.selectedIcon = Utils.b(source, R.id.selectedIcon, "field 'selectedIcon'", ImageView.class);
    target.header = Utils.b(source, R.id.header, "field 'header'", TextView.class);
  }
}
