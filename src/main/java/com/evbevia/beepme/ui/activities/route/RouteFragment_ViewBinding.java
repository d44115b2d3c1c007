/*
 * Connects a RouteFragment to three views of its layout: the list, the progress container and the
 * sticky header. They are looked up by id in the given root view when the binding is built, and
 * the fragment's fields are set back to null by unbind().
 */
package com.evbevia.beepme.ui.activities.route;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class RouteFragment_ViewBinding<T extends RouteFragment> implements Unbinder {
  protected T target;

  public RouteFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.route_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRouteProgressBar = Utils.findRequiredViewAsType(source, R.id.route_progressBar, "field 'mRouteProgressBar'", RelativeLayout.class);
    target.mRouteStickyHeaderView = Utils.findRequiredViewAsType(source, R.id.sticky_header_container, "field 'mRouteStickyHeaderView'", RouteStickyHeaderView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mRouteProgressBar = null;
    target.mRouteStickyHeaderView = null;

    // Clearing the target makes any later unbind() call hit the guard.
    this.target = null;
  }
}
