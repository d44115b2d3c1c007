/*
 * Looks up the two views of a NotificationsSettingsFragment by id under the given root, stores
 * them in its fields, and clears both fields on unbind.
 */
package com.evbevia.beepme.ui.activities.settings.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

/**
 * Keeps the target until unbind; after that the field is null, which marks the binding as cleared.
 */
public class NotificationsSettingsFragment_ViewBinding<T extends NotificationsSettingsFragment> implements Unbinder {
  protected T target;

  public NotificationsSettingsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a RecyclerView; the quoted field name is used
    // in that error.
    target.mSettingsRecyclerView = Utils.findRequiredViewAsType(source, R.id.notifications_settings_recyclerView, "field 'mSettingsRecyclerView'", RecyclerView.class);
    target.mSettingsProgressBar = Utils.findRequiredViewAsType(source, R.id.notifications_settings_progressBar, "field 'mSettingsProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws IllegalStateException rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are nulled so the fragment no longer holds these view references once it is
    // unbound.
    target.mSettingsRecyclerView = null;
    target.mSettingsProgressBar = null;

    this.target = null;
  }
}
