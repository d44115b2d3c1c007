/*
 * Binds the retry button of a network-error row to its ViewHolder field as a ButterKnife Unbinder.
 * The lookup fails with an exception naming retryButton if the id is missing or the view is not a
 * Button, and unbind() clears the field.
 */
package com.evbevia.beepme.ui.adapters.notifications.items;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class NotificationNetworkErrorItem$ViewHolder_ViewBinding<T extends NotificationNetworkErrorItem.ViewHolder> implements Unbinder {
  protected T target;

  public NotificationNetworkErrorItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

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
