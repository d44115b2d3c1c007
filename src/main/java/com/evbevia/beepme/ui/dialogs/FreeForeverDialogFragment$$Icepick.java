/*
 * Copies the fragment's four saved fields into a Bundle and back, each under a fixed string key.
 * Both directions go through one helper built with this class's name as a prefix and a shared
 * bundler map. save and restore use the same four keys, so renaming a key on only one side loses
 * that value on the next restore.
 */
package com.evbevia.beepme.ui.dialogs;

import android.os.Bundle;

import com.evbevia.beepme.ui.adapters.becomeAProDialog.BecomeAProItem;

import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class FreeForeverDialogFragment$$Icepick<T extends FreeForeverDialogFragment> extends Injector.Object<T> {
  private static final Map<String, Object> BUNDLERS = new HashMap<>();

  private static final Injector.Helper H
      = new Injector.Helper("com.evbevia.beepme.ui.dialogs.FreeForeverDialogFragment$$Icepick.", BUNDLERS);

  @Override
  public void restore(T target, Bundle state) {
    // A null Bundle means nothing was saved, so the fields keep the values the fragment already
    // had.
    if (state == null) return;
    target.source = H.getString(state, "mSource");
    target.type = (BecomeAProItem.Type) H.getSerializable(state, "mType");
    target.shortLinkInProgress = H.getBoolean(state, "mGetShortLinkInProgress");
    target.shortUrl = H.getString(state, "mShortURL");
    super.restore(target, state);
  }

  @Override
  public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "mSource", target.source);
    H.putSerializable(state, "mType", target.type);
    H.putBoolean(state, "mGetShortLinkInProgress", target.shortLinkInProgress);
    H.putString(state, "mShortURL", target.shortUrl);
  }
}
