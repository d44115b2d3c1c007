/*
 * Fills the fragment's swipe layout and RecyclerView fields with views found by id under the given
 * root view, and sets them back to null on unbind. Each lookup is given a field description that
 * names the field in the error raised when the view is missing or of the wrong type.
 */
package com.evbevia.beepme.ui.activities.beepmetab.partnersTab;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class PartnersTabFragment_ViewBinding<T extends PartnersTabFragment> implements Unbinder {
  protected T target;

  public PartnersTabFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mPartnersRecyclerView = Utils.findRequiredViewAsType(source, R.id.partners_recyclerView, "field 'mPartnersRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSwipeRefreshLayout = null;
    target.mPartnersRecyclerView = null;

    this.target = null;
  }
}
