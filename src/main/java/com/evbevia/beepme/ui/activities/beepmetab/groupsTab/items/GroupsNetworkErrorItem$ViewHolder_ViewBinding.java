/*
 * Binds and later clears the single retryButton field of a GroupsNetworkErrorItem.ViewHolder; a
 * second unbind throws IllegalStateException because target is already null.
 */
package com.evbevia.beepme.ui.activities.beepmetab.groupsTab.items;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class GroupsNetworkErrorItem$ViewHolder_ViewBinding<T extends GroupsNetworkErrorItem.ViewHolder> implements Unbinder {
  protected T target;

  public GroupsNetworkErrorItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if retry_button is absent from the item view or is not a Button.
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
