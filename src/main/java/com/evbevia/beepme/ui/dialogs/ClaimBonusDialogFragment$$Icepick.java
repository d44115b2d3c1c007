/*
 * Saves and restores the bonus dialog's mUserBonus and mSource fields through a Bundle, so the
 * bonus and its analytics source survive fragment recreation. The values are stored under keys
 * built from the prefix string given to the helper.
 */
package com.evbevia.beepme.ui.dialogs;

import android.os.Bundle;

import com.evbevia.beepme.model.entities.UserBonus;

import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class ClaimBonusDialogFragment$$Icepick<T extends ClaimBonusDialogFragment> extends Injector.Object<T> {
  private static final Map<String, java.lang.Object> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.evbevia.beepme.ui.dialogs.ClaimBonusDialogFragment$$Icepick.", BUNDLERS);
  @Override public void restore(T target, Bundle state) {
    // A null bundle means there is no saved state, so the fields keep whatever newInstance set.
    if (state == null) return;
    target.mUserBonus = (UserBonus) H.getSerializable(state, "mUserBonus");
    target.mSource = H.getString(state, "mSource");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putSerializable(state, "mUserBonus", target.mUserBonus);
    H.putString(state, "mSource", target.mSource);
  }
}
