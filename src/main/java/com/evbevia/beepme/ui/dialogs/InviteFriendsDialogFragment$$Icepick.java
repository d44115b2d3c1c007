/*
 * Copies the invite dialog's package-private fields into a Bundle and back, each under a fixed
 * string key, so they survive the fragment being recreated. save and restore must use the same key
 * for each field, or that value is lost on restore.
 */
package com.evbevia.beepme.ui.dialogs;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unchecked")
public class InviteFriendsDialogFragment$$Icepick<T extends InviteFriendsDialogFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();

  private static final Injector.Helper H = new Injector.Helper("com.evbevia.beepme.ui.dialogs.InviteFriendsDialogFragment$$Icepick.", BUNDLERS);

  /**
   * Reads the fields back only when state is non-null; with null the target keeps its field
   * initializers. The Type is read as a Serializable and cast. super.restore runs after this
   * class's fields are set.
   */
  @Override public void restore(T target, Bundle state) {
    if (state != null) {
      target.customTitle = H.getString(state, "mCustomTitle");
      target.source = H.getString(state, "mSource");
      target.extraId = H.getString(state, "mExtraId");
      target.bonusForAllSelected = H.getLong(state, "mBonusForAllSelected");
      target.useFacebookAppInvites = H.getBoolean(state, "mUseFacebookAppInvites");
      target.contactsAdded = H.getBoolean(state, "mContactsAdded");
      target.firstDegreeAdded = H.getBoolean(state, "mFirstDegreeAdded");
      target.requestCounter = H.getInt(state, "mRequestCounter");
      target.type = (InviteFriendsDialogFragment.Type) H.getSerializable(state, "mType");
      target.inviteForCoins = H.getBoolean(state, "mInviteForCoins");
      super.restore(target, state);
    }
  }

  /**
   * Writes the superclass state first, then the same ten fields that restore reads. callback, the
   * user lists and the pending flags are not written, so after recreation they hold their initial
   * values.
   */
  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "mCustomTitle", target.customTitle);
    H.putString(state, "mSource", target.source);
    H.putString(state, "mExtraId", target.extraId);
    H.putLong(state, "mBonusForAllSelected", target.bonusForAllSelected);
    H.putBoolean(state, "mUseFacebookAppInvites", target.useFacebookAppInvites);
    H.putBoolean(state, "mContactsAdded", target.contactsAdded);
    H.putBoolean(state, "mFirstDegreeAdded", target.firstDegreeAdded);
    H.putInt(state, "mRequestCounter", target.requestCounter);
    H.putSerializable(state, "mType", target.type);
    H.putBoolean(state, "mInviteForCoins", target.inviteForCoins);
  }
}
