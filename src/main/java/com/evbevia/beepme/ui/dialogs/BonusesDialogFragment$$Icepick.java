/*
 * Copies the dialog's bonus and source fields to and from a Bundle under the keys "mUserBonus" and
 * "mSource", so they survive recreation of the fragment. The helper is built with this class's
 * qualified name and the shared bundler map.
 */
package com.evbevia.beepme.ui.dialogs;

import android.os.Bundle;

import com.evbevia.beepme.model.entities.UserBonus;

import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class BonusesDialogFragment$$Icepick<T extends BonusesDialogFragment> extends Injector.Object<T> {
    private static final Map<String, java.lang.Object> BUNDLERS = new HashMap<String, java.lang.Object>();
    private static final Injector.Helper HELPER = new Injector.Helper("com.evbevia.beepme.ui.dialogs.BonusesDialogFragment$$Icepick.", BUNDLERS);

    @Override public void restore(T target, Bundle state) {
        // A null state means a fresh start, so the fields set by the factory method are left
        // untouched.
        if (state == null) return;
        target.bonus = (UserBonus) HELPER.getSerializable(state, "mUserBonus");
        target.source = HELPER.getString(state, "mSource");
        super.restore(target, state);
    }

    @Override public void save(T target, Bundle state) {
        super.save(target, state);
        HELPER.putSerializable(state, "mUserBonus", target.bonus);
        HELPER.putString(state, "mSource", target.source);
    }
}
