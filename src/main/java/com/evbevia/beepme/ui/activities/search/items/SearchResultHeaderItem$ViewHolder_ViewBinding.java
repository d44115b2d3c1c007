/*
 * Binds a SearchResultHeaderItem.ViewHolder's header text field to the required view with the
 * header id, and clears it on unbind.
 */
package com.evbevia.beepme.ui.activities.search.items;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class SearchResultHeaderItem$ViewHolder_ViewBinding<T extends SearchResultHeaderItem.ViewHolder> implements Unbinder {
  protected T target;

  public SearchResultHeaderItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mHeader = Utils.findRequiredViewAsType(source, R.id.search_result_header, "field 'mHeader'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeader = null;

    this.target = null;
  }
}
