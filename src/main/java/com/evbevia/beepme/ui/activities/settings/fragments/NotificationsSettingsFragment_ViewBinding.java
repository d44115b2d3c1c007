package com.evbevia.beepme.ui.activities.settings.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class NotificationsSettingsFragment_ViewBinding<T extends NotificationsSettingsFragment> implements Unbinder {
  protected T target;

  public NotificationsSettingsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mSettingsRecyclerView = Utils.b(source, R.id.notifications_settings_recyclerView, "field 'mSettingsRecyclerView'", RecyclerView.class);
    target.mSettingsProgressBar = Utils.b(source, R.id.notifications_settings_progressBar, "field 'mSettingsProgressBar'", ProgressBar.class);
  }
}
