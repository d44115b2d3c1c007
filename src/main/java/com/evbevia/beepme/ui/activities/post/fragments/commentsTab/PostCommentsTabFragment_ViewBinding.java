/*
 * Looks up the comments list and the swipe refresh container in the fragment's view by id and
 * writes them into the fragment's fields. unbind nulls both fields and drops the target, and a
 * second call throws.
 */
package com.evbevia.beepme.ui.activities.post.fragments.commentsTab;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class PostCommentsTabFragment_ViewBinding<T extends PostCommentsTabFragment> implements Unbinder {
  protected T target;

  public PostCommentsTabFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Fails with a message naming the field if the id is absent or the view has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.post_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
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
