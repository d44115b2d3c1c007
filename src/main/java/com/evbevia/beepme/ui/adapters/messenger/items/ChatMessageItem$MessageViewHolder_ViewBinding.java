/*
 * Fills and clears the two text fields of the inner message holder: the message text and the
 * sent-time label. Both are looked up by id in the inflated bubble layout.
 */
package com.evbevia.beepme.ui.adapters.messenger.items;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

// Generated code from Butter Knife. Do not modify!
public class ChatMessageItem$MessageViewHolder_ViewBinding<T extends ChatMessageItem.MessageViewHolder> implements Unbinder {
  protected T target;

  public ChatMessageItem$MessageViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Both views are required; a missing id or a view of another type throws while the binding is
    // built.
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.message_textView, "field 'messageTextView'", TextView.class);
    target.sentAtTextView = Utils.findRequiredViewAsType(source, R.id.sent_at_textView, "field 'sentAtTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works once. After it the target is null, and another call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.messageTextView = null;
    target.sentAtTextView = null;

    this.target = null;
  }
}
