/*
 * Wires a SearchGroupItem.ViewHolder's route and details fields to the views with those ids inside
 * the given source view, each required and cast to its declared type, and sets them back to null
 * on unbind so the holder no longer references those views.
 */
package com.evbevia.beepme.ui.activities.search.items;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.AddressLayout;

public class SearchGroupItem$ViewHolder_ViewBinding<T extends SearchGroupItem.ViewHolder> implements Unbinder {
  protected T target;

  public SearchGroupItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mSearchUserRoute = Utils.findRequiredViewAsType(source, R.id.search_group_route, "field 'mSearchUserRoute'", AddressLayout.class);
    target.mRouteDetailsTextView = Utils.findRequiredViewAsType(source, R.id.search_group_details, "field 'mRouteDetailsTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSearchUserRoute = null;
    target.mRouteDetailsTextView = null;

    this.target = null;
  }
}
