/*
 * Wires a SearchLocationItem.ViewHolder's name and details text fields to the views with those ids
 * in the given source view, each required and cast to TextView, and sets both back to null on
 * unbind.
 */
package com.evbevia.beepme.ui.activities.search.items;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class SearchLocationItem$ViewHolder_ViewBinding<T extends SearchLocationItem.ViewHolder> implements Unbinder {
  protected T target;

  public SearchLocationItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mSearchLocationName = Utils.findRequiredViewAsType(source, R.id.search_location_name, "field 'mSearchLocationName'", TextView.class);
    target.mSearchLocationDetails = Utils.findRequiredViewAsType(source, R.id.search_location_details, "field 'mSearchLocationDetails'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSearchLocationName = null;
    target.mSearchLocationDetails = null;

    this.target = null;
  }
}
