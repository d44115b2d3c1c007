/*
 * Connects a SettingsHeaderItem.ViewHolder to its layout: the constructor looks up the header
 * TextView by id and stores it in the holder, and unbind later clears it.
 */
package com.evbevia.beepme.ui.activities.beepmetab.settingsTab.items;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class SettingsHeaderItem$ViewHolder_ViewBinding<T extends SettingsHeaderItem.ViewHolder> implements Unbinder {
  protected T target;

  public SettingsHeaderItem$ViewHolder_ViewBinding(T target, View view) {
    this.target = target;

    target.settingsHeaderTextView = Utils.findRequiredViewAsType(view, R.id.setting_header_textView, "field 'settingsHeaderTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding is released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.settingsHeaderTextView = null;

    this.target = null;
  }
}
