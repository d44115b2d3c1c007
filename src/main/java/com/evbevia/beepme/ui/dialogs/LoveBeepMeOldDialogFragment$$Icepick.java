package com.evbevia.beepme.ui.dialogs;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

/**
 * Each key, e.g. "mSource", must be the same in save and restore, or that field is lost after
 * recreation.
 */
public class LoveBeepMeOldDialogFragment$$Icepick<T extends LoveBeepMeOldDialogFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();

  private static final Injector.Helper H = new Injector.Helper("com.evbevia.beepme.ui.dialogs.LoveBeepMeOldDialogFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // With no saved state, the fields keep what createWithSource set.
    if (state == null) return;
    target.source = H.d(state, "mSource");
    target.openedFrom = (LoveBeepMeOldDialogFragment.OpenedFrom) H.e(state, "mOpenedFrom");
    target.buttonPressed = H.a(state, "mButtonPressed");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.a(state, "mSource", target.source);
    H.a(state, "mOpenedFrom", target.openedFrom);
    H.a(state, "mButtonPressed", target.buttonPressed);
  }
}
