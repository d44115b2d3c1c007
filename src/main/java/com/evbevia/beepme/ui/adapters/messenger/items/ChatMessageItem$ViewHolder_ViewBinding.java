/*
 * Binds the outer message-row holder's container and debug label to views in the row, and clears
 * both on unbind.
 */
package com.evbevia.beepme.ui.adapters.messenger.items;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

// Generated code from Butter Knife. Do not modify!
public class ChatMessageItem$ViewHolder_ViewBinding<T extends ChatMessageItem.ViewHolder> implements Unbinder {
  protected T target;

  public ChatMessageItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // message_container is the layout that each bind inflates the bubble into. Building the
    // binding fails if it is absent.
    target.messageContainer = Utils.findRequiredViewAsType(source, R.id.message_container, "field 'messageContainer'", RelativeLayout.class);
    target.debugTextView = Utils.findRequiredViewAsType(source, R.id.debug_textView, "field 'debugTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.messageContainer = null;
    target.debugTextView = null;

    this.target = null;
  }
}
