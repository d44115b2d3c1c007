/*
 * Assigns the retry Button of a RouteNetworkErrorItem.ViewHolder from the row's retry_button id.
 * unbind clears it, and a second unbind throws because the target is already null.
 */
package com.evbevia.beepme.ui.adapters.match.items;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class RouteNetworkErrorItem$ViewHolder_ViewBinding<T extends RouteNetworkErrorItem.ViewHolder> implements Unbinder {
  protected T target;

  public RouteNetworkErrorItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // This fails when retry_button is missing from the row or is not a Button.
    target.retryButton = Utils.findRequiredViewAsType(source, R.id.retry_button, "field 'retryButton'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.retryButton = null;

    this.target = null;
  }
}
