/*
 * Binds SettingsEmptyItem.ViewHolder by finding the required Space with id empty_item_layout.
 * unbind clears that field and the holder reference, and a second unbind throws.
 */
package com.evbevia.beepme.ui.activities.beepmetab.settingsTab.items;

import android.support.v4.widget.Space;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class SettingsEmptyItem$ViewHolder_ViewBinding<T extends SettingsEmptyItem.ViewHolder> implements Unbinder {
  protected T target;

  public SettingsEmptyItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.space = Utils.findRequiredViewAsType(source, R.id.empty_item_layout, "field 'space'", Space.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.space = null;

    this.target = null;
  }
}
