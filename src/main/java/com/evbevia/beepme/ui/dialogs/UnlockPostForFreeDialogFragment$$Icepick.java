/*
 * Saves and restores the dialog's bonus list, analytics source and selected bonus across
 * recreation by copying the three package-private fields to and from the state Bundle. Save writes
 * the superclass state first. Restore returns early on a null Bundle, so the fields keep their
 * current values, and otherwise sets all three fields before handing on to the superclass.
 */
package com.evbevia.beepme.ui.dialogs;

import android.os.Bundle;

import com.evbevia.beepme.model.entities.UserBonus;

import icepick.Bundler;
import icepick.Injector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

// Generated code from Icepick. Do not modify!
public class UnlockPostForFreeDialogFragment$$Icepick<T extends UnlockPostForFreeDialogFragment> extends Injector.Object<T> {
  /**
   * Empty map: none of the three fields uses a custom bundler, so each goes through the helper's
   * plain serializable or string accessors.
   */
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper helper = new Injector.Helper("com.evbevia.beepme.ui.dialogs.UnlockPostForFreeDialogFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    // The keys here must match the ones written in save, or a restored field comes back missing.
    target.userBonuses = (ArrayList<com.evbevia.beepme.model.entities.UserBonus>) helper.getSerializable(state, "mUserBonuses");
    target.source = helper.getString(state, "mSource");
    target.selectedUserBonus = (com.evbevia.beepme.model.entities.UserBonus) helper.getSerializable(state, "mSelectedUserBonus");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    helper.putSerializable(state, "mUserBonuses", target.userBonuses);
    helper.putString(state, "mSource", target.source);
    helper.putSerializable(state, "mSelectedUserBonus", target.selectedUserBonus);
  }
}
