/*
 * Connects a PartnerItem.ViewHolder to the views of one row and later releases them. The
 * constructor fills the holder's seven view fields by id lookup in the given view. unbind sets the
 * same seven fields back to null and drops its own target, so each binding can be unbound only
 * once.
 */
package com.evbevia.beepme.ui.adapters.partners.items;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.CircularImageView;

public class PartnerItem$ViewHolder_ViewBinding<T extends PartnerItem.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup requires the id to exist under view and, where a class is given, to be of that
   * class. Otherwise it fails, and the quoted field name goes into the error message.
   */
  public PartnerItem$ViewHolder_ViewBinding(T target, View view) {
    this.target = target;

    target.mPartnerImage = Utils.findRequiredViewAsType(view, R.id.imageView_profile_pic, "field 'mPartnerImage'", CircularImageView.class);
    target.mPartnerName = Utils.findRequiredViewAsType(view, R.id.textView_user_name, "field 'mPartnerName'", TextView.class);
    target.mChatButton = Utils.findRequiredViewAsType(view, R.id.chat_button, "field 'mChatButton'", ImageView.class);
    target.mMenuButton = Utils.findRequiredViewAsType(view, R.id.menu_button, "field 'mMenuButton'", ImageView.class);
    target.mRouteTextView = Utils.findRequiredViewAsType(view, R.id.route_textView, "field 'mRouteTextView'", TextView.class);
    target.mDivider = Utils.findRequiredView(view, R.id.divider, "field 'mDivider'");
    target.mDebugTextView = Utils.findRequiredViewAsType(view, R.id.debug_textView, "field 'mDebugTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than clearing anything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPartnerImage = null;
    target.mPartnerName = null;
    target.mChatButton = null;
    target.mMenuButton = null;
    target.mRouteTextView = null;
    target.mDivider = null;
    target.mDebugTextView = null;

    this.target = null;
  }
}
