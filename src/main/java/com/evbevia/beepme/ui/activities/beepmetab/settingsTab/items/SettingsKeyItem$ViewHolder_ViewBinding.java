/*
 * Wires a SettingsKeyItem.ViewHolder to its row layout: the constructor finds the label, container
 * layout, icon, divider and spacer views by id and assigns them to the holder, and unbind nulls
 * them.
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

public class SettingsKeyItem$ViewHolder_ViewBinding<T extends SettingsKeyItem.ViewHolder> implements Unbinder {
  protected T target;

  public SettingsKeyItem$ViewHolder_ViewBinding(T target, View view) {
    this.target = target;

    // Each lookup fails if the id is missing from the inflated layout or the view has a different
    // type, so the layout must contain all five views.
    target.keyItem = Utils.findRequiredViewAsType(view, R.id.setting_key_textView, "field 'keyItem'", TextView.class);
    target.settingRelativeLayout = Utils.findRequiredViewAsType(view, R.id.setting_item_layout, "field 'settingRelativeLayout'", RelativeLayout.class);
    target.keyItemImage = Utils.findRequiredViewAsType(view, R.id.setting_key_icon, "field 'keyItemImage'", ImageView.class);
    target.itemDivider = Utils.findRequiredView(view, R.id.item_divider, "field 'itemDivider'");
    target.imageTextSpacer = Utils.findRequiredViewAsType(view, R.id.text_margin_space, "field 'imageTextSpacer'", Space.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.keyItem = null;
    target.settingRelativeLayout = null;
    target.keyItemImage = null;
    target.itemDivider = null;
    target.imageTextSpacer = null;

    this.target = null;
  }
}
