/*
 * Saves the dialog's three @State fields into a Bundle and reads them back, so the bonus list,
 * source and chosen bonus survive the fragment being recreated. save and restore use the same
 * three keys through the shared helper, which prefixes each key with this class's name. Renaming a
 * key in only one method loses that value.
 */
package com.evbevia.beepme.ui.dialogs;

import android.os.Bundle;

import com.evbevia.beepme.model.entities.UserBonus;

import icepick.Injector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AngelPostForFreeDialogFragment$$Icepick<T extends AngelPostForFreeDialogFragment> extends Injector.Object<T> {
  private static final Map<String, java.lang.Object> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.evbevia.beepme.ui.dialogs.AngelPostForFreeDialogFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle means nothing was saved, so the target's fields keep their current values.
    if (state == null) return;
    target.bonuses = (ArrayList) H.getSerializable(state, "mUserBonuses");
    target.source = H.getString(state, "mSource");
    target.selectedBonus = (UserBonus) H.getSerializable(state, "mSelectedUserBonus");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putSerializable(state, "mUserBonuses", target.bonuses);
    H.putString(state, "mSource", target.source);
    H.putSerializable(state, "mSelectedUserBonus", target.selectedBonus);
  }
}
