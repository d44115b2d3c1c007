/*
 * Saves and restores the activity's angelTask field in a Bundle under the key "mAngelTask" using
 * Icepick's serializable helpers. Restore skips a null Bundle entirely, and both methods also run
 * the parent injector.
 */
package com.evbevia.beepme.ui.activities.angel;

import android.os.Bundle;

import com.evbevia.beepme.model.entities.AngelTask;

import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class AngelActivity$$Icepick<T extends AngelActivity> extends Injector.Object<T> {
    private static final Map<String, Object> BUNDLERS = new HashMap();
    private static final Injector.Helper H = new Injector.Helper("com.evbevia.beepme.ui.activities.angel.AngelActivity$$Icepick.", BUNDLERS);

    @Override
    public void restore(T target, Bundle state) {
        if (state != null) {
            // Field is package-private in AngelActivity, so this helper can assign it directly.
            target.angelTask = (AngelTask) H.getSerializable(state, "mAngelTask");
            super.restore(target, state);
        }
    }

    @Override
    public void save(T target, Bundle state) {
        super.save(target, state);
        H.putSerializable(state, "mAngelTask", target.angelTask);
    }
}
