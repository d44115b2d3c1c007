package com.evbevia.beepme.ui.dialogs;

import android.os.Bundle;

import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class LoveBeepMeDialogFragment$$Icepick<T extends LoveBeepMeDialogFragment> extends Injector.Object<T> {
  private static final Map<String, java.lang.Object> BUNDLERS = new HashMap<>();

  private static final Injector.Helper helper
      = new Injector.Helper("com.evbevia.beepme.ui.dialogs.LoveBeepMeDialogFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle leaves every field unchanged.
    if (state == null) return;
    target.mSource = helper.d(state, "mSource");
    target.mDialogType = helper.b(state, "mDialogType");
    target.mOpenedFrom = helper.b(state, "mOpenedFrom");
    target.mButtonPressed = helper.a(state, "mButtonPressed");
    super.restore(target, state);
  }

  /**
   * The keys written here must match the ones read in restore.
   */
  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    helper.a(state, "mSource", target.mSource);
    helper.a(state, "mDialogType", target.mDialogType);
    helper.a(state, "mOpenedFrom", target.mOpenedFrom);
    helper.a(state, "mButtonPressed", target.mButtonPressed);
  }
}
