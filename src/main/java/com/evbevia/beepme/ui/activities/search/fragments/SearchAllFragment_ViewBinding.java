/*
 * Connects SearchAllFragment to its layout. The constructor looks up the recycler view and swipe
 * container by id in the given root view and fails if either is missing or of the wrong type.
 */
package com.evbevia.beepme.ui.activities.search.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class SearchAllFragment_ViewBinding<T extends SearchAllFragment> implements Unbinder {
  protected T target;

  public SearchAllFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mSearchRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_recyclerView, "field 'mSearchRecyclerView'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one has already cleared the target and both view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSearchRecyclerView = null;
    target.mSwipeLayout = null;

    this.target = null;
  }
}
