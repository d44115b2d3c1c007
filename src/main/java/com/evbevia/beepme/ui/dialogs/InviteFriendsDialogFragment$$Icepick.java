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

  @Override public void restore(T target, Bundle state) {
    // With no saved state, fields keep the values set by the factory methods.
    if (state != null) {
      // Every key here must match the key used for the same field in save.
      target.customTitle = H.d(state, "mCustomTitle");
      target.source = H.d(state, "mSource");
      target.extraId = H.d(state, "mExtraId");
      target.bonusForAllSelected = H.c(state, "mBonusForAllSelected");
      target.useFacebookAppInvites = H.a(state, "mUseFacebookAppInvites");
      target.contactsAdded = H.a(state, "mContactsAdded");
      target.firstDegreeAdded = H.a(state, "mFirstDegreeAdded");
      target.requestCounter = H.b(state, "mRequestCounter");
      target.type = (InviteFriendsDialogFragment.Type) H.e(state, "mType");
      target.inviteForCoins = H.a(state, "mInviteForCoins");
      super.restore(target, state);
    }
  }

  @Override public void save(T target, Bundle state) {
    // The parent state is written first here but restored last in restore.
    super.save(target, state);
    H.a(state, "mCustomTitle", target.customTitle);
    H.a(state, "mSource", target.source);
    H.a(state, "mExtraId", target.extraId);
    H.a(state, "mBonusForAllSelected", target.bonusForAllSelected);
    H.a(state, "mUseFacebookAppInvites", target.useFacebookAppInvites);
    H.a(state, "mContactsAdded", target.contactsAdded);
    H.a(state, "mFirstDegreeAdded", target.firstDegreeAdded);
    H.a(state, "mRequestCounter", target.requestCounter);
    H.a(state, "mType", target.type);
    H.a(state, "mInviteForCoins", target.inviteForCoins);
  }
}
