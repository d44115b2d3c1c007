/*
 * Item list for the preferences adapter, reporting one item type per PreferencesType constant.
 */
package com.evbevia.beepme.ui.adapters.preferences;

import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;

public class PreferencesItemList extends IMultipleAdapterItem.List {

    @Override
    public int getItemTypeCount() {
        return PreferencesType.values().length;
    }
}
