/*
 * Copies BecomeAProDialogFragment's two @State fields into and out of a Bundle under fixed keys,
 * so the selected plan and the calling context survive recreation. Both restore and save chain to
 * the superclass injector.
 */
package com.evbevia.beepme.ui.dialogs;

import android.os.Bundle;

import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class BecomeAProDialogFragment$$Icepick<T extends BecomeAProDialogFragment> extends Injector.Object<T> {
  private static final Map<String, java.lang.Object> BUNDLERS = new HashMap<>();
  private static final Injector.Helper helper = new Injector.Helper("com.evbevia.beepme.ui.dialogs.BecomeAProDialogFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null state means a fresh instance, so the fields keep their initial values.
    if (state == null) {
      return;
    }
    target.selectedPlan = helper.getInt(state, "mSelectedPlan");
    target.callingContext = helper.getString(state, "mCallingContext");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    helper.putInt(state, "mSelectedPlan", target.selectedPlan);
    helper.putString(state, "mCallingContext", target.callingContext);
  }
}
