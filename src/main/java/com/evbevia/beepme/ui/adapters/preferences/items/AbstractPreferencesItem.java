/*
 * A preference row that can be marked, unmarked and found by key, so the adapter can keep one
 * choice selected.
 */
package com.evbevia.beepme.ui.adapters.preferences.items;

import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;

public abstract class AbstractPreferencesItem implements IMultipleAdapterItem {

    public abstract void select();
    public abstract void deselect();
    public abstract String getKey();

}
