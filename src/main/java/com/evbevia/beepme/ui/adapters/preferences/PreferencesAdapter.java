/*
 * Adapter for a single-choice preferences list made of title and check items. select clears every
 * item's mark, marks the item whose key matches and then calls notifyDataSetChanged, so the
 * visible rows rebind and show the new state.
 */
package com.evbevia.beepme.ui.adapters.preferences;

import android.content.Context;
import android.view.LayoutInflater;

import com.evbevia.beepme.model.entities.database.UserMasterRoute;
import com.evbevia.beepme.ui.adapters.AbstractMultipleLayoutAdapter;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.preferences.items.AbstractPreferencesItem;

import timber.log.Timber;

public class PreferencesAdapter extends AbstractMultipleLayoutAdapter {

    private static final String TAG = PreferencesAdapter.class.getSimpleName();

    private PreferencesAdapter(Context context, LayoutInflater layoutInflater, IMultipleAdapterItem.List items) {
        super(context, layoutInflater, items);
    }


    /**
     * Takes its inflater from the given context.
     */
    public static PreferencesAdapter create(Context context, IMultipleAdapterItem.List items) {
        return new PreferencesAdapter(context, LayoutInflater.from(context), items);
    }

    /**
     * An unknown type leaves every item deselected, logs an error through findItemByKey and still
     * refreshes the list.
     */
    public void select(String type) {
        clearSelection();
        AbstractPreferencesItem item = findItemByKey(type);
        if (item != null) {
            item.select();
        }
        notifyDataSetChanged();
    }

    private void clearSelection() {
        int count = getCount();
        // Every item must be an AbstractPreferencesItem, or the cast below throws.
        for (int i = 0; i < count; i++) {
            ((AbstractPreferencesItem) getItem(i)).deselect();
        }
    }

    /**
     * Linear search that returns the first match. Title items return a null key, so they never
     * match; a null key argument throws as soon as equals is called on it.
     */
    public AbstractPreferencesItem findItemByKey(String key) {
        AbstractPreferencesItem item;
        for (int i = 0; i < getCount(); i++) {
            item = (AbstractPreferencesItem) getItem(i);
            if (key.equals(item.getKey())) {
                return item;
            }
        }

        Timber.e("PreferencesAdapter: return null, type=%s, count=%d", key, getCount());
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return UserMasterRoute.NotificationLevel.values().length;
    }

}
