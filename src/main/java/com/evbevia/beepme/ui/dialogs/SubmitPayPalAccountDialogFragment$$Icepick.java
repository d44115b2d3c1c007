/*
 * Saves and restores the PayPal dialog's source string and coin conversation in a Bundle under
 * fixed keys. save writes the parent state first and then the two fields. restore reads the two
 * fields back and then the parent state, and does nothing at all when the Bundle is null.
 */
package com.evbevia.beepme.ui.dialogs;

import android.os.Bundle;

import com.evbevia.beepme.model.entities.database.CoinConversation;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class SubmitPayPalAccountDialogFragment$$Icepick<T extends SubmitPayPalAccountDialogFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper helper = new Injector.Helper("com.evbevia.beepme.ui.dialogs.SubmitPayPalAccountDialogFragment$$Icepick.", BUNDLERS);

  @Override
  public void restore(T target, Bundle state) {
    if (state == null) return;
    // The keys "mSource" and "mCoinConversation" must stay identical to those written in save
    // below.
    target.source = helper.getString(state, "mSource");
    target.coinConversation = (CoinConversation) helper.getSerializable(state, "mCoinConversation");
    super.restore(target, state);
  }

  @Override
  public void save(T target, Bundle state) {
    super.save(target, state);
    helper.putString(state, "mSource", target.source);
    helper.putSerializable(state, "mCoinConversation", target.coinConversation);
  }
}
