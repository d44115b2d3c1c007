/*
 * Saves and restores the dialog's four state fields (calling context, post id, dismiss-on-resume
 * flag and the serialized AngelPost) in a Bundle under fixed keys, through the icepick Helper.
 * save writes the superclass state before these fields, and restore reads these fields before
 * handing the Bundle to the superclass.
 */
package com.evbevia.beepme.ui.dialogs;

import android.os.Bundle;

import com.evbevia.beepme.model.entities.AngelPost;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class LockedAngelPostDialogFragment$$Icepick<T extends LockedAngelPostDialogFragment> extends Injector.Object<T> {
  private static final Map<java.lang.String, Bundler<?>> BUNDLERS = new HashMap<java.lang.String, Bundler<?>>();

  private static final Injector.Helper H = new Injector.Helper("com.evbevia.beepme.ui.dialogs.LockedAngelPostDialogFragment$$Icepick.", BUNDLERS);

  @java.lang.Override
  public void restore(T target, Bundle state) {
    // A null Bundle means there is no saved state, so the target's fields keep the values they
    // already have.
    if (state == null) {
      return;
    }
    target.callingContext = H.getString(state, "mCallingContext");
    target.postId = H.getString(state, "mPostId");
    target.dismissOnResume = H.getBoolean(state, "mDismissOnResume");
    target.angelPost = (AngelPost) H.getSerializable(state, "mAngelPost");
    super.restore(target, state);
  }

  @java.lang.Override
  public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "mCallingContext", target.callingContext);
    H.putString(state, "mPostId", target.postId);
    H.putBoolean(state, "mDismissOnResume", target.dismissOnResume);
    H.putSerializable(state, "mAngelPost", target.angelPost);
  }
}
