/*
 * Binds and releases a check row holder: the constructor finds the title, the subtitle, the check
 * icon and the divider by id and stores them in the holder, failing when a view is missing or, for
 * the three typed lookups, of the wrong class. unbind sets all four fields to null.
 */
package com.evbevia.beepme.ui.adapters.preferences.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class PreferencesVCheckItem$ViewHolder_ViewBinding<T extends PreferencesVCheckItem.ViewHolder> implements Unbinder {
  protected T target;

  public PreferencesVCheckItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.preferencesTitle = Utils.findRequiredViewAsType(source, R.id.prefTitle, "field 'preferencesTitle'", TextView.class);
    target.preferencesSubtitle = Utils.findRequiredViewAsType(source, R.id.prefSubtitle, "field 'preferencesSubtitle'", TextView.class);
    target.vIcon = Utils.findRequiredViewAsType(source, R.id.v_icon, "field 'vIcon'", ImageView.class);
    target.preferencesTitleDivider = Utils.findRequiredView(source, R.id.prefTitleDivider, "field 'preferencesTitleDivider'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, because the first call sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preferencesTitle = null;
    target.preferencesSubtitle = null;
    target.vIcon = null;
    target.preferencesTitleDivider = null;
  }
}
