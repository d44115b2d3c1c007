/*
 * Finds the image, text, sent-time and debug views of a user notification row and stores them in
 * its ViewHolder. As a ButterKnife Unbinder, it nulls all four fields on unbind.
 */
package com.evbevia.beepme.ui.adapters.notifications.items;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.CircularImageView;

public class UserNotificationItem$ViewHolder_ViewBinding<T extends UserNotificationItem.ViewHolder> implements Unbinder {
  protected T target;

  public UserNotificationItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class, such as a plain ImageView where CircularImageView
    // is expected, stops binding with an exception naming the field.
    target.notificationImage = Utils.findRequiredViewAsType(source, R.id.notification_imageView, "field 'notificationImage'", CircularImageView.class);
    target.notificationText = Utils.findRequiredViewAsType(source, R.id.notification_textView, "field 'notificationText'", TextView.class);
    target.notificationSentTime = Utils.findRequiredViewAsType(source, R.id.notification_sent_time_textView, "field 'notificationSentTime'", TextView.class);
    target.debugText = Utils.findRequiredViewAsType(source, R.id.notification_debug_textView, "field 'debugText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.notificationImage = null;
    target.notificationText = null;
    target.notificationSentTime = null;
    target.debugText = null;

    this.target = null;
  }
}
