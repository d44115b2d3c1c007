/*
 * Binds the fragment's RecyclerView and toolbar fields to views found by id under the given root
 * view, and clears those fields again on unbind.
 */
package com.evbevia.beepme.ui.activities.showMorePartners.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.toolbars.BaseToolbar;

public class ShowMorePartnersFragment_ViewBinding<T extends ShowMorePartnersFragment> implements Unbinder {
  protected T target;

  public ShowMorePartnersFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // field name goes into that error message.
    target.mPartnersRecyclerView = Utils.findRequiredViewAsType(source, R.id.partners_show_more_recyclerView, "field 'mPartnersRecyclerView'", RecyclerView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.partners_show_more_toolbar, "field 'mToolBar'", BaseToolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target reference is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPartnersRecyclerView = null;
    target.mToolBar = null;

    this.target = null;
  }
}
