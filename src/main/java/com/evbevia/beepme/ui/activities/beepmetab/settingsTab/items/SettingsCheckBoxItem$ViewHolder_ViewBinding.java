package com.evbevia.beepme.ui.activities.beepmetab.settingsTab.items;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.checkBox.BeepMeCheckBox;

/**
 * Each ViewHolder field is assigned from the view with the matching id in source. The checkbox row
 * layout must hold all three ids, with these view types.
 */
public class SettingsCheckBoxItem$ViewHolder_ViewBinding<T extends SettingsCheckBoxItem.ViewHolder> implements Unbinder {
  protected T target;

  public SettingsCheckBoxItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.keyTextView = Utils.b(source, R.id.setting_key_textView, "field 'keyTextView'", TextView.class);
    target.settingCheckBox = Utils.b(source, R.id.setting_checkbox, "field 'settingCheckBox'", BeepMeCheckBox.class);
    target.settingRelativeLayout = Utils.b(source, R.id.setting_item_layout, "field 'settingRelativeLayout'", RelativeLayout.class);
  }
}
