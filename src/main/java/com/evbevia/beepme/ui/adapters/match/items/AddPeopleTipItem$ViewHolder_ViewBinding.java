/*
 * Connects AddPeopleTipItem.ViewHolder's title and subtitle fields to the add_friends_tip_title
 * and add_friends_tip_subtitle TextViews in the source view, and clears both on unbind. Each
 * lookup throws if its view is missing or is not a TextView.
 */
package com.evbevia.beepme.ui.adapters.match.items;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class AddPeopleTipItem$ViewHolder_ViewBinding<T extends AddPeopleTipItem.ViewHolder> implements Unbinder {
  protected T target;

  public AddPeopleTipItem$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.mAddFriendsTipTitle = Utils.findRequiredViewAsType(source, R.id.add_friends_tip_title, "field 'mAddFriendsTipTitle'", TextView.class);
    target.mAddFriendsTipSubTitle = Utils.findRequiredViewAsType(source, R.id.add_friends_tip_subtitle, "field 'mAddFriendsTipSubTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAddFriendsTipTitle = null;
    target.mAddFriendsTipSubTitle = null;

    // target is dropped last, so a later unbind reaches the check above instead of touching the
    // holder.
    this.target = null;
  }
}
