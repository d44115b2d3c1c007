/*
 * Saves the fragment's callingContext string into a Bundle under the key "mCallingContext" and
 * reads it back, with the helper scoping keys by this class's name prefix.
 */
package com.evbevia.beepme.ui.dialogs;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class BuyBeepCoinsDialogFragment$$Icepick<T extends BuyBeepCoinsDialogFragment> extends Injector.Object<T> {
    private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
    private static final Injector.Helper helper =
            new Injector.Helper("com.evbevia.beepme.ui.dialogs.BuyBeepCoinsDialogFragment$$Icepick.", BUNDLERS);
    /**
     * A null state means nothing was saved, so callingContext keeps its current value and the
     * parent restore is skipped too.
     */
    public void restore(T target, Bundle state) {
        if (state == null) return;
        target.callingContext = helper.getString(state, "mCallingContext");
        super.restore(target, state);
    }
    /**
     * Parent state is written first, and restore reads the same key, so renaming the key on only
     * one side loses the value after recreation.
     */
    public void save(T target, Bundle state) {
        super.save(target, state);
        helper.putString(state, "mCallingContext", target.callingContext);
    }
}
