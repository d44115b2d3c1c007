/*
 * Saves and restores MissingPhoneActivity's mVerificationInProgress flag in a Bundle through
 * Icepick's helper. restore ignores a null bundle and sets the field before calling super; save
 * calls super first and then writes the flag.
 */
package com.evbevia.beepme.ui.activities.missingPhone;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class MissingPhoneActivity$$Icepick<T extends MissingPhoneActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper helper = new Injector.Helper("com.evbevia.beepme.ui.activities.missingPhone.MissingPhoneActivity$$Icepick.", BUNDLERS);
  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.mVerificationInProgress = helper.getBoolean(state, "mVerificationInProgress");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    helper.putBoolean(state, "mVerificationInProgress", target.mVerificationInProgress);
  }
}
