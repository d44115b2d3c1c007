/*
 * Saves and restores mSource and the dialog type mType of the Facebook connect dialog through a
 * Bundle, so a recreated dialog keeps its texts and analytics labels.
 */
package com.evbevia.beepme.ui.dialogs;

import android.os.Bundle;

import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class ConnectWithFacebookDialogFragment$$Icepick<T extends ConnectWithFacebookDialogFragment> extends Injector.Object<T> {
  private static final Map<String, java.lang.Object> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.evbevia.beepme.ui.dialogs.ConnectWithFacebookDialogFragment$$Icepick.", BUNDLERS);
  @Override public void restore(T target, Bundle state) {
    // Without a saved bundle, the values set by newInstance stay in place.
    if (state == null) return;
    target.mSource = H.getString(state, "mSource");
    // mType is stored as a Serializable, and an enum value read back this way is the same
    // constant.
    target.mType = (com.evbevia.beepme.ui.dialogs.InviteFriendsDialogFragment.Type) H.getSerializable(state, "mType");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "mSource", target.mSource);
    H.putSerializable(state, "mType", target.mType);
  }
}
