/*
 * Saves and restores ExchangeCoinsForMoneyDialogFragment's source and showFooter fields in a
 * Bundle under the keys "mSource" and "mShowFooter". restore returns early on a null bundle, and
 * both methods also call the parent injector.
 */
package com.evbevia.beepme.ui.dialogs;

import android.os.Bundle;

import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class ExchangeCoinsForMoneyDialogFragment$$Icepick<T extends ExchangeCoinsForMoneyDialogFragment> extends Injector.Object<T> {
  private static final Map<String, Object> BUNDLERS = new HashMap<>();
  /**
   * The helper gets the class-name prefix and the bundler map, which nothing here ever fills.
   */
  private static final Injector.Helper helper = new Injector.Helper("com.evbevia.beepme.ui.dialogs.ExchangeCoinsForMoneyDialogFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.source = helper.getString(state, "mSource");
    target.showFooter = helper.getBoolean(state, "mShowFooter");
    // The fragment's own fields are restored before the parent's, while save writes the parent's
    // first.
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    helper.putString(state, "mSource", target.source);
    helper.putBoolean(state, "mShowFooter", target.showFooter);
  }
}
