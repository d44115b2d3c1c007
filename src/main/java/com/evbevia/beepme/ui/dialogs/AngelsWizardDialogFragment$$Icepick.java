/*
 * Saves the wizard's source string under one namespaced key and restores it. A null bundle leaves
 * the field untouched, and save calls the parent before writing while restore reads before calling
 * it.
 */
package com.evbevia.beepme.ui.dialogs;

import android.os.Bundle;

import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class AngelsWizardDialogFragment$$Icepick<T extends AngelsWizardDialogFragment> extends Injector.Object<T> {
  private static final Map<String, java.lang.Object> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.evbevia.beepme.ui.dialogs.AngelsWizardDialogFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) return;
    target.source = H.getString(state, "mSource");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "mSource", target.source);
  }
}
