/*
 * Keeps the two loaded flags of the invite-contacts step across recreation. Each flag is stored as
 * a boolean under its field's name, and restore reads back the same keys that save writes.
 */
package com.evbevia.beepme.ui.activities.joinGroupWizard.fragments;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class InviteContactsStepFragment$$Icepick<T extends InviteContactsStepFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.evbevia.beepme.ui.activities.joinGroupWizard.fragments.InviteContactsStepFragment$$Icepick.", BUNDLERS);

  @Override
  public void restore(T target, Bundle state) {
    // A null bundle leaves the fields at their defaults.
    if (state == null) {
      return;
    }
    target.contactsLoaded = H.getBoolean(state, "contactsLoaded");
    target.fbFriendsLoaded = H.getBoolean(state, "fbFriendsLoaded");
    super.restore(target, state);
  }

  @Override
  public void save(T target, Bundle state) {
    super.save(target, state);
    // Renaming a key here means changing it in restore as well, or the flag reads back as false.
    H.putBoolean(state, "contactsLoaded", target.contactsLoaded);
    H.putBoolean(state, "fbFriendsLoaded", target.fbFriendsLoaded);
  }
}
