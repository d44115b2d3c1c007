package com.evbevia.beepme.ui.dialogs;

import android.os.Bundle;

import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class FacebookShareUrlDialogFragment$$Icepick<T extends FacebookShareUrlDialogFragment> extends Injector.Object<T> {
  private static final Map<String, java.lang.Object> BUNDLERS = new HashMap<String, java.lang.Object>();
  private static final Injector.Helper helper = new Injector.Helper("com.evbevia.beepme.ui.dialogs.FacebookShareUrlDialogFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null Bundle means there is nothing to restore, so the fields keep their current values.
    if (state == null) return;
    target.mUrl = helper.d(state, "mUrl");
    target.mSource = helper.d(state, "mSource");
    target.mType = helper.d(state, "mType");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    // Superclass state is written before these fields and restored after them.
    super.save(target, state);
    helper.a(state, "mUrl", target.mUrl);
    helper.a(state, "mSource", target.mSource);
    helper.a(state, "mType", target.mType);
  }
}
