/*
 * Saves the dialog's source string and CoinConversation into a Bundle under the keys "mSource" and
 * "mCoinConversation", and reads them back on restore. Save writes the superclass state first,
 * while restore fills these fields before restoring the superclass state.
 */
package com.evbevia.beepme.ui.dialogs;

import android.os.Bundle;

import com.evbevia.beepme.model.entities.database.CoinConversation;

import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class PaymentMethodDialogFragment$$Icepick<T extends PaymentMethodDialogFragment> extends Injector.Object<T> {
  private static final Map<String, java.lang.Object> BUNDLERS = new HashMap<>();
  private static final Injector.Helper HELPER = new Injector.Helper("com.evbevia.beepme.ui.dialogs.PaymentMethodDialogFragment$$Icepick.", BUNDLERS);
  @Override public void restore(T target, Bundle state) {
    // A null bundle means there is no saved state, so the fields keep the values they already
    // have.
    if (state == null) return;
    target.source = HELPER.getString(state, "mSource");
    target.coinConversation = (CoinConversation) HELPER.getSerializable(state, "mCoinConversation");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    HELPER.putString(state, "mSource", target.source);
    HELPER.putSerializable(state, "mCoinConversation", target.coinConversation);
  }
}
