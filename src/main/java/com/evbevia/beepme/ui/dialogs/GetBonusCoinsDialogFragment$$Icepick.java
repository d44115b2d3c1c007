/*
 * Copies the dialog's bonus list, source, selected bonus and dismiss-on-resume flag into a Bundle
 * and back, using Icepick's Injector helper with keys prefixed by the class name held in H. save
 * writes the superclass state first and then the four fields. restore skips everything on a null
 * Bundle, otherwise reads the four fields and then hands off to the superclass.
 */
package com.evbevia.beepme.ui.dialogs;

import android.os.Bundle;

import com.evbevia.beepme.model.entities.UserBonus;

import icepick.Bundler;
import icepick.Injector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GetBonusCoinsDialogFragment$$Icepick<T extends GetBonusCoinsDialogFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.evbevia.beepme.ui.dialogs.GetBonusCoinsDialogFragment$$Icepick.", BUNDLERS);
  @Override public void restore(T target, Bundle state) {
    // With no saved Bundle the target keeps its field values, including a null userBonuses, and
    // the superclass restore is skipped too.
    if (state == null) {
      return;
    }
    target.userBonuses = (ArrayList) H.getSerializable(state, "mUserBonuses");
    target.source = H.getString(state, "mSource");
    target.selectedUserBonus = (UserBonus) H.getSerializable(state, "mSelectedUserBonus");
    target.dismissOnResume = H.getBoolean(state, "mDismissOnResume");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putSerializable(state, "mUserBonuses", target.userBonuses);
    H.putString(state, "mSource", target.source);
    H.putSerializable(state, "mSelectedUserBonus", target.selectedUserBonus);
    H.putBoolean(state, "mDismissOnResume", target.dismissOnResume);
  }
}
