/*
 * Copies the dialog's three saved fields into a Bundle on save and back out on restore, so the
 * bonus list, the source and the selected bonus survive the fragment being recreated. The list and
 * the selected bonus go through serialization and the source is stored as a string. Save and
 * restore must use the same key for each field. Save calls the parent injector first, and restore
 * calls it last.
 */
package com.evbevia.beepme.ui.dialogs;

import android.os.Bundle;

import com.evbevia.beepme.model.entities.UserBonus;

import icepick.Injector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GetFreeKarmaDialogFragment$$Icepick<T extends GetFreeKarmaDialogFragment> extends Injector.Object<T> {
  private static final Map<String, java.lang.Object> BUNDLERS = new HashMap<String, java.lang.Object>();
  private static final Injector.Helper H = new Injector.Helper("com.evbevia.beepme.ui.dialogs.GetFreeKarmaDialogFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) return;
    target.userBonuses = (ArrayList<UserBonus>) H.getSerializable(state, "mUserBonuses");
    target.source = H.getString(state, "mSource");
    target.selectedUserBonus = (UserBonus) H.getSerializable(state, "mSelectedUserBonus");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putSerializable(state, "mUserBonuses", target.userBonuses);
    H.putString(state, "mSource", target.source);
    H.putSerializable(state, "mSelectedUserBonus", target.selectedUserBonus);
  }
}
