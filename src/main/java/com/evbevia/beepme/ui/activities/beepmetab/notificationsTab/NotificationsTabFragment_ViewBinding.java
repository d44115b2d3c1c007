/*
 * Fills the fragment's two view fields by resource id when binding and sets them back to null on
 * unbind. Both lookups are required, so a missing view fails the bind.
 */
package com.evbevia.beepme.ui.activities.beepmetab.notificationsTab;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

// Generated code from Butter Knife. Do not modify!
public class NotificationsTabFragment_ViewBinding<T extends NotificationsTabFragment> implements Unbinder {
  protected T target;

  public NotificationsTabFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mUserNtfRecyclerView = Utils.findRequiredViewAsType(source, R.id.notificationsRecyclerView, "field 'mUserNtfRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSwipeRefreshLayout = null;
    target.mUserNtfRecyclerView = null;

    this.target = null;
  }
}
