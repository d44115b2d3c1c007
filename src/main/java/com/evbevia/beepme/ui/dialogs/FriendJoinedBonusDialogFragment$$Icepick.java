/*
 * Saves and restores three FriendJoinedBonusDialogFragment fields through an instance-state
 * Bundle: the other user as a Serializable, and the other user's id and the source as strings.
 * restore returns at once on a null Bundle, as on a first start. Both methods read and write the
 * same "m"-prefixed keys, so renaming a key on one side alone loses the value.
 */
package com.evbevia.beepme.ui.dialogs;

import android.os.Bundle;

import com.evbevia.beepme.model.entities.database.User;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class FriendJoinedBonusDialogFragment$$Icepick<T extends FriendJoinedBonusDialogFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper helper$ = new Injector.Helper("com.evbevia.beepme.ui.dialogs.FriendJoinedBonusDialogFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.otherUser = (User) helper$.getSerializable(state, "mOtherUser");
    target.otherUserId = helper$.getString(state, "mOtherUserId");
    target.source = helper$.getString(state, "mSource");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    helper$.putSerializable(state, "mOtherUser", target.otherUser);
    helper$.putString(state, "mOtherUserId", target.otherUserId);
    helper$.putString(state, "mSource", target.source);
  }
}
