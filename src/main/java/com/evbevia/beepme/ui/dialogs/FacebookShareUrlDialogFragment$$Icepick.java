/*
 * Saves and restores the url, source and type strings of a FacebookShareUrlDialogFragment in a
 * Bundle, each under a key equal to its field name, so those three values survive recreation of
 * the fragment.
 */
package com.evbevia.beepme.ui.dialogs;

import android.os.Bundle;

import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class FacebookShareUrlDialogFragment$$Icepick<T extends FacebookShareUrlDialogFragment> extends Injector.Object<T> {
  private static final Map<String, java.lang.Object> BUNDLERS = new HashMap<String, java.lang.Object>();
  private static final Injector.Helper helper = new Injector.Helper("com.evbevia.beepme.ui.dialogs.FacebookShareUrlDialogFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null Bundle means nothing was saved, so the fields keep their current values.
    if (state == null) return;
    target.mUrl = helper.getString(state, "mUrl");
    target.mSource = helper.getString(state, "mSource");
    target.mType = helper.getString(state, "mType");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    helper.putString(state, "mUrl", target.mUrl);
    helper.putString(state, "mSource", target.mSource);
    helper.putString(state, "mType", target.mType);
  }
}
