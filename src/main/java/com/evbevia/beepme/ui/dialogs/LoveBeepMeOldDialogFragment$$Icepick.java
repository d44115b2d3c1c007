/*
 * Saves and restores three LoveBeepMeOldDialogFragment fields through a Bundle: source as a
 * string, openedFrom as a Serializable and buttonPressed as a boolean. save lets the superclass
 * write first, and restore reads these keys before delegating up. A null Bundle restores nothing.
 * Both methods go through H with the same key names, so a key renamed in only one of them would
 * break restoring.
 */
package com.evbevia.beepme.ui.dialogs;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class LoveBeepMeOldDialogFragment$$Icepick<T extends LoveBeepMeOldDialogFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();

  private static final Injector.Helper H = new Injector.Helper("com.evbevia.beepme.ui.dialogs.LoveBeepMeOldDialogFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) return;
    target.source = H.getString(state, "mSource");
    target.openedFrom = (LoveBeepMeOldDialogFragment.OpenedFrom) H.getSerializable(state, "mOpenedFrom");
    target.buttonPressed = H.getBoolean(state, "mButtonPressed");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "mSource", target.source);
    H.putSerializable(state, "mOpenedFrom", target.openedFrom);
    H.putBoolean(state, "mButtonPressed", target.buttonPressed);
  }
}
