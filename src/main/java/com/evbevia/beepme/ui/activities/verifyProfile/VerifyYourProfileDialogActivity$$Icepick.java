/*
 * Saves the activity's callingContext string into the instance-state Bundle under
 * "mCallingContext" and reads it back on restore. restore returns early on a null Bundle, as on a
 * first launch, and then leaves callingContext untouched.
 */
package com.evbevia.beepme.ui.activities.verifyProfile;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class VerifyYourProfileDialogActivity$$Icepick<T extends VerifyYourProfileDialogActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.evbevia.beepme.ui.activities.verifyProfile.VerifyYourProfileDialogActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.callingContext = H.getString(state, "mCallingContext");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "mCallingContext", target.callingContext);
  }
}
