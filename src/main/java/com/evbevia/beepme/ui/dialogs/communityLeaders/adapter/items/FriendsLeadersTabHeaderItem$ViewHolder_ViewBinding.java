/*
 * Finds the five views of the friends-tab header and stores them in the holder: header text, icon,
 * button label, the Facebook-style button container and the contacts button. unbind nulls each of
 * them and clears the target, and a repeated unbind throws IllegalStateException.
 */
package com.evbevia.beepme.ui.dialogs.communityLeaders.adapter.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class FriendsLeadersTabHeaderItem$ViewHolder_ViewBinding<T extends FriendsLeadersTabHeaderItem.ViewHolder> implements Unbinder {
  protected T target;

  public FriendsLeadersTabHeaderItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.headerText = Utils.findRequiredViewAsType(source, R.id.community_leaders_friends_header_text, "field 'headerText'", TextView.class);
    target.headerIcon = Utils.findRequiredViewAsType(source, R.id.community_leaders_friends_header_icon, "field 'headerIcon'", ImageView.class);
    target.buttonText = Utils.findRequiredViewAsType(source, R.id.community_leaders_friends_button_text, "field 'buttonText'", TextView.class);
    // The fb button is looked up as a LinearLayout, while the contacts button is a plain TextView.
    target.fbButton = Utils.findRequiredViewAsType(source, R.id.community_leaders_friends_fb_button, "field 'fbButton'", LinearLayout.class);
    target.contactsButton = Utils.findRequiredViewAsType(source, R.id.community_leaders_friends_contacts_button, "field 'contactsButton'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerText = null;
    target.headerIcon = null;
    target.buttonText = null;
    target.fbButton = null;
    target.contactsButton = null;

    this.target = null;
  }
}
