/*
 * Binds the eight view fields of a conversation-row holder to views looked up by id in the row,
 * and clears them again on unbind. The constructor fills every field in one pass. unbind nulls the
 * fields and drops the target, so the binding can be released only once.
 */
package com.evbevia.beepme.ui.adapters.messenger.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.CircularImageView;

// Generated code from Butter Knife. Do not modify!
public class ChatConversationItem$ViewHolder_ViewBinding<T extends ChatConversationItem.ViewHolder> implements Unbinder {
  /**
   * The holder whose fields are filled. unbind sets it to null, which marks the binding as
   * cleared.
   */
  protected T target;

  public ChatConversationItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: if the id is missing or the view has another type, Utils throws
    // while the binding is built, so no field is left null.
    target.userImage = Utils.findRequiredViewAsType(source, R.id.user_profile_imageView, "field 'userImage'", CircularImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name_textView, "field 'userName'", TextView.class);
    target.lastMessagePreview = Utils.findRequiredViewAsType(source, R.id.last_message_preview_textView, "field 'lastMessagePreview'", TextView.class);
    target.typingTextView = Utils.findRequiredViewAsType(source, R.id.typing_textView, "field 'typingTextView'", TextView.class);
    target.lastSentTime = Utils.findRequiredViewAsType(source, R.id.posted_time_textView, "field 'lastSentTime'", TextView.class);
    target.unseenCounter = Utils.findRequiredViewAsType(source, R.id.unseen_messages_counter_textView, "field 'unseenCounter'", TextView.class);
    target.lastMessageStatus = Utils.findRequiredViewAsType(source, R.id.last_message_status_imageView, "field 'lastMessageStatus'", ImageView.class);
    target.debugTextView = Utils.findRequiredViewAsType(source, R.id.dubug_textView, "field 'debugTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // This check lets unbind run only once; a second call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the holder's references to the row's views.
    target.userImage = null;
    target.userName = null;
    target.lastMessagePreview = null;
    target.typingTextView = null;
    target.lastSentTime = null;
    target.unseenCounter = null;
    target.lastMessageStatus = null;
    target.debugTextView = null;

    this.target = null;
  }
}
