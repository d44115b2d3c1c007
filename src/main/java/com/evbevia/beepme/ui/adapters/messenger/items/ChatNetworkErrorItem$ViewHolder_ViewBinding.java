/*
 * Binds and clears the single retry button field of the network-error row holder. unbind can run
 * only once.
 */
package com.evbevia.beepme.ui.adapters.messenger.items;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

// Generated code from Butter Knife. Do not modify!
public class ChatNetworkErrorItem$ViewHolder_ViewBinding<T extends ChatNetworkErrorItem.ViewHolder> implements Unbinder {
  protected T target;

  public ChatNetworkErrorItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // This lookup is required: a missing retry_button id or a view that is not a Button throws
    // while the binding is built.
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
