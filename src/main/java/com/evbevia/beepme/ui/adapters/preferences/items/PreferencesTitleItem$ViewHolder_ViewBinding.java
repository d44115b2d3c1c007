/*
 * Binds and releases a title row holder: the constructor finds the title text and the divider by
 * id, failing when either is missing or the title is not a TextView, and unbind clears both.
 */
package com.evbevia.beepme.ui.adapters.preferences.items;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class PreferencesTitleItem$ViewHolder_ViewBinding<T extends PreferencesTitleItem.ViewHolder> implements Unbinder {
  protected T target;

  public PreferencesTitleItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.preferencesTitle = Utils.findRequiredViewAsType(source, R.id.prefTitle, "field 'preferencesTitle'", TextView.class);
    target.preferencesTitleDivider = Utils.findRequiredView(source, R.id.prefTitleDivider, "field 'preferencesTitleDivider'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preferencesTitle = null;
    target.preferencesTitleDivider = null;
  }
}
