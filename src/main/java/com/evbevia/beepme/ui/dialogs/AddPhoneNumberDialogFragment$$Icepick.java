/*
 * Saves and restores the dialog's otherUser and source fields in a Bundle under the keys
 * mOtherUser and mSource, through a helper built with this class's name. restore does nothing on a
 * null bundle, reads otherUser back as a Serializable User, and each method also calls the
 * superclass injector.
 */
package com.evbevia.beepme.ui.dialogs;

import android.os.Bundle;

import com.evbevia.beepme.model.entities.database.User;

import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class AddPhoneNumberDialogFragment$$Icepick<T extends AddPhoneNumberDialogFragment> extends Injector.Object<T> {
  private static final Map<String, Object> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.evbevia.beepme.ui.dialogs.AddPhoneNumberDialogFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) return;
    target.otherUser = (User) H.getSerializable(state, "mOtherUser");
    target.source = H.getString(state, "mSource");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putSerializable(state, "mOtherUser", target.otherUser);
    H.putString(state, "mSource", target.source);
  }
}
