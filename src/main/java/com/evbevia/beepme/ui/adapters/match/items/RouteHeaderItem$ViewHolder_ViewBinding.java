/*
 * Fills the header holder's text field with the view whose id is R.id.textView, and nulls it on
 * unbind. A second unbind throws IllegalStateException because the target is already gone.
 */
package com.evbevia.beepme.ui.adapters.match.items;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class RouteHeaderItem$ViewHolder_ViewBinding<T extends RouteHeaderItem.ViewHolder> implements Unbinder {
  protected T target;

  public RouteHeaderItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.textView, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.text = null;

    this.target = null;
  }
}
