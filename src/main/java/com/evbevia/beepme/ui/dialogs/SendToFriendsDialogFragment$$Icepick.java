/*
 * Saves and restores four fields of a SendToFriendsDialogFragment in a Bundle: source, type,
 * shortLinkInProgress and shortUrl. The helper is built with this class's name as a key prefix.
 * save writes the superclass state first and then these fields. restore reads these fields first
 * and then delegates to the superclass. The enum type travels as a Serializable.
 */
package com.evbevia.beepme.ui.dialogs;

import android.os.Bundle;

import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class SendToFriendsDialogFragment$$Icepick<T extends SendToFriendsDialogFragment> extends Injector.Object<T> {
    private static final Map<String, Object> BUNDLERS = new HashMap<>();
    private static final Injector.Helper helper = new Injector.Helper("com.evbevia.beepme.ui.dialogs.SendToFriendsDialogFragment$$Icepick.", BUNDLERS);

    @Override
    public void restore(T target, Bundle state) {
        // With no saved Bundle there is nothing to read, so the target keeps its current field
        // values.
        if (state == null) return;
        target.source = helper.getString(state, "mSource");
        // The serializable getter returns a general type, so the value is cast back to the enum.
        target.type = (SendToFriendsDialogFragment.Type) helper.getSerializable(state, "mType");
        target.shortLinkInProgress = helper.getBoolean(state, "mGetShortLinkInProgress");
        target.shortUrl = helper.getString(state, "mShortURL");
        super.restore(target, state);
    }

    @Override
    public void save(T target, Bundle state) {
        super.save(target, state);
        helper.putString(state, "mSource", target.source);
        helper.putSerializable(state, "mType", target.type);
        helper.putBoolean(state, "mGetShortLinkInProgress", target.shortLinkInProgress);
        helper.putString(state, "mShortURL", target.shortUrl);
    }
}
