/*
 * Binds and clears the fragment's two view fields. The constructor looks up the recycler view and
 * the swipe container in the given root view as required, typed views. unbind nulls both fields
 * and drops the target, so a second unbind throws IllegalStateException.
 */
package com.evbevia.beepme.ui.activities.post.fragments.ridersTab;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class PostRideRequestTabFragment_ViewBinding<T extends PostRideRequestTabFragment> implements Unbinder {
  protected T target;
  
  public PostRideRequestTabFragment_ViewBinding(T target, View source) {
    this.target = target;
    
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.riders_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }
  

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;

    this.target = null;
  }
}
