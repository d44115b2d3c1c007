/*
 * Fills the LikeView and text fields of a Facebook like row's ViewHolder and clears them on
 * unbind, as a ButterKnife Unbinder; unbind may run only once.
 */
package com.evbevia.beepme.ui.adapters.notifications.items;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.facebook.share.widget.LikeView;

public class UserNotificationFacebookLikeItem$ViewHolder_ViewBinding<T extends UserNotificationFacebookLikeItem.ViewHolder> implements Unbinder {
  protected T target;

  public UserNotificationFacebookLikeItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming its field if the view is absent or of another
    // type.
    target.fbLikeView = Utils.findRequiredViewAsType(source, R.id.fb_likeView, "field 'fbLikeView'", LikeView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.notification_textView, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fbLikeView = null;
    target.textView = null;

    this.target = null;
  }
}
