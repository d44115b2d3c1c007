/*
 * Binds SettingsGenderItem.ViewHolder to its row. The constructor finds the male and female
 * labels, key label, row layout, key icon, divider and text spacer by id and stores them in the
 * holder. unbind nulls each field and drops the holder.
 */
package com.evbevia.beepme.ui.activities.beepmetab.settingsTab.items;

import android.support.v4.widget.Space;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class SettingsGenderItem$ViewHolder_ViewBinding<T extends SettingsGenderItem.ViewHolder> implements Unbinder {
  protected T target;

  public SettingsGenderItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.maleTextView = Utils.findRequiredViewAsType(source, R.id.male_textView, "field 'maleTextView'", TextView.class);
    target.femaleTextView = Utils.findRequiredViewAsType(source, R.id.female_textView, "field 'femaleTextView'", TextView.class);
    target.keyTextView = Utils.findRequiredViewAsType(source, R.id.setting_key_textView, "field 'keyTextView'", TextView.class);
    target.settingRelativeLayout = Utils.findRequiredViewAsType(source, R.id.setting_item_layout, "field 'settingRelativeLayout'", RelativeLayout.class);
    target.keyItemImage = Utils.findRequiredViewAsType(source, R.id.setting_key_icon, "field 'keyItemImage'", ImageView.class);
    // The divider is looked up as a plain View, so any view type with this id satisfies the
    // binding.
    target.itemDivider = Utils.findRequiredView(source, R.id.item_divider, "field 'itemDivider'");
    // The spacer is bound even though a bind shows either it or the icon, never both.
    target.imageTextSpacer = Utils.findRequiredViewAsType(source, R.id.text_margin_space, "field 'imageTextSpacer'", Space.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already cleared and throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.maleTextView = null;
    target.femaleTextView = null;
    target.keyTextView = null;
    target.settingRelativeLayout = null;
    target.keyItemImage = null;
    target.itemDivider = null;
    target.imageTextSpacer = null;

    this.target = null;
  }
}
