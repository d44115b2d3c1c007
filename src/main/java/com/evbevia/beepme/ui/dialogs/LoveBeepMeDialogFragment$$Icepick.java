/*
 * Saves and restores the four @State fields of LoveBeepMeDialogFragment in a Bundle through an
 * Icepick Injector.Helper, which keys each value by its field name under this class's name as
 * prefix. save writes the superclass state before the fields, and restore reads the fields before
 * the superclass state.
 */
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
    // With a null bundle there is nothing saved, so the target keeps its current values, such as
    // mButtonPressed starting as false.
    if (state == null) return;
    target.mSource = helper.getString(state, "mSource");
    target.mDialogType = helper.getInt(state, "mDialogType");
    target.mOpenedFrom = helper.getInt(state, "mOpenedFrom");
    target.mButtonPressed = helper.getBoolean(state, "mButtonPressed");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    helper.putString(state, "mSource", target.mSource);
    helper.putInt(state, "mDialogType", target.mDialogType);
    helper.putInt(state, "mOpenedFrom", target.mOpenedFrom);
    helper.putBoolean(state, "mButtonPressed", target.mButtonPressed);
  }
}
