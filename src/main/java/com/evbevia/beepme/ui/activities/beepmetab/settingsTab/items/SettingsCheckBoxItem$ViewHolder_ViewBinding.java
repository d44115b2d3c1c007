/*
 * Binds SettingsCheckBoxItem.ViewHolder to its row layout. The constructor looks up the key label,
 * check box and row layout by id and stores them in the holder's fields. unbind clears those
 * fields and drops the holder, so it can succeed only once.
 */
package com.evbevia.beepme.ui.activities.beepmetab.settingsTab.items;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.checkBox.BeepMeCheckBox;

public class SettingsCheckBoxItem$ViewHolder_ViewBinding<T extends SettingsCheckBoxItem.ViewHolder> implements Unbinder {
  protected T target;

  public SettingsCheckBoxItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.keyTextView = Utils.findRequiredViewAsType(source, R.id.setting_key_textView, "field 'keyTextView'", TextView.class);
    target.settingCheckBox = Utils.findRequiredViewAsType(source, R.id.setting_checkbox, "field 'settingCheckBox'", BeepMeCheckBox.class);
    target.settingRelativeLayout = Utils.findRequiredViewAsType(source, R.id.setting_item_layout, "field 'settingRelativeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.keyTextView = null;
    target.settingCheckBox = null;
    target.settingRelativeLayout = null;

    this.target = null;
  }
}
