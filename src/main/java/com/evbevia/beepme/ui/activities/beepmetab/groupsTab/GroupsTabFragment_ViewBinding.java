/*
 * Looks up the groups fragment's list and swipe-refresh views by id in an inflated layout and
 * assigns them to its fields; unbind clears them again.
 */
package com.evbevia.beepme.ui.activities.beepmetab.groupsTab;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class GroupsTabFragment_ViewBinding<T extends GroupsTabFragment> implements Unbinder {

  protected T target;

  /**
   * Each lookup throws when the id is absent or the view has another type, so the layout must
   * contain both views with these types.
   */
  public GroupsTabFragment_ViewBinding(T target, View source) {

    this.target = target;

    target.mGroupsList = Utils.findRequiredViewAsType(
        source,
        R.id.listView,
        "field 'mGroupsList'",
        RecyclerView.class
    );

    target.mSwipeLayout = Utils.findRequiredViewAsType(
        source,
        R.id.swipe_container,
        "field 'mSwipeLayout'",
        SwipeRefreshLayout.class
    );

  }

  @Override
  public void unbind() {
    // Clears the views assigned to the fragment, then drops the fragment reference.
    if (target != null) {
      target.mGroupsList = null;
      target.mSwipeLayout = null;
    }
    target = null;
  }

}
