/*
 * Copies the nine @State fields of InviteContactsDialogFragment into an Android Bundle and back,
 * through Icepick's Injector helper. save writes each field under its own key after the parent's
 * state, and restore reads the same keys back.
 */
package com.evbevia.beepme.ui.dialogs;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class InviteContactsDialogFragment$$Icepick<T extends InviteContactsDialogFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  /**
   * The helper joins this class-name prefix to every key passed below, so the keys in save and
   * restore must match exactly for a field to come back.
   */
  private static final Injector.Helper H = new Injector.Helper("com.evbevia.beepme.ui.dialogs.InviteContactsDialogFragment$$Icepick.", BUNDLERS);

  /**
   * A null bundle means there is no saved state, so the fields keep their defaults.
   */
  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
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

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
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
