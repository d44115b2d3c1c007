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
  protected T target;

  public ChatConversationItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.userImage = Utils.b(source, R.id.user_profile_imageView, "field 'userImage'", CircularImageView.class);
    target.userName = Utils.b(source, R.id.user_name_textView, "field 'userName'", TextView.class);
    target.lastMessagePreview = Utils.b(source, R.id.last_message_preview_textView, "field 'lastMessagePreview'", TextView.class);
    target.typingTextView = Utils.b(source, R.id.typing_textView, "field 'typingTextView'", TextView.class);
    target.lastSentTime = Utils.b(source, R.id.posted_time_textView, "field 'lastSentTime'", TextView.class);
    target.unseenCounter = Utils.b(source, R.id.unseen_messages_counter_textView, "field 'unseenCounter'", TextView.class);
    target.lastMessageStatus = Utils.b(source, R.id.last_message_status_imageView, "field 'lastMessageStatus'", ImageView.class);
    target.debugTextView = Utils.b(source, R.id.dubug_textView, "field 'debugTextView'", TextView.class);
  }
}
