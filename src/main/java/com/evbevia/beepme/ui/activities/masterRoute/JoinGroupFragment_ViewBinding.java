/*
 * Assigns mRecyclerView from the route_recyclerView view under the given root, failing if it is
 * absent, and unbind nulls it again.
 */
package com.evbevia.beepme.ui.activities.masterRoute;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class JoinGroupFragment_ViewBinding<T extends JoinGroupFragment> implements Unbinder {
  protected T target;

  public JoinGroupFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.route_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
