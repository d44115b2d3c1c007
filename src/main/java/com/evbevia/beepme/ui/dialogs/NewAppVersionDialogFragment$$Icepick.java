/*
 * Saves the cancelable flag of NewAppVersionDialogFragment under "mCancelable" after the
 * superclass state. On restore it reads the flag back before delegating up, and a null Bundle
 * leaves the field untouched.
 */
package com.evbevia.beepme.ui.dialogs;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class NewAppVersionDialogFragment$$Icepick<T extends NewAppVersionDialogFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();

  private static final Injector.Helper H = new Injector.Helper("com.evbevia.beepme.ui.dialogs.NewAppVersionDialogFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) return;
    target.cancelable = H.getBoolean(state, "mCancelable");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putBoolean(state, "mCancelable", target.cancelable);
  }
}
