/*
 * Finds the swipe container and the settings list in the inflated view and writes them into the
 * fragment's fields. unbind clears those fields again.
 */
package com.evbevia.beepme.ui.activities.beepmetab.settingsTab;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class SettingsTabFragment_ViewBinding<T extends SettingsTabFragment> implements Unbinder {
  protected T target;

  public SettingsTabFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
    // quoted text names the field in that error.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mSettingsRecyclerView = Utils.findRequiredViewAsType(source, R.id.settings_recyclerView, "field 'mSettingsRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because target is set to null at the end, a second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSwipeRefreshLayout = null;
    target.mSettingsRecyclerView = null;

    this.target = null;
  }
}
