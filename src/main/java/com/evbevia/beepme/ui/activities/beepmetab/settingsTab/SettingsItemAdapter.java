/*
 * Maps a RecyclerView view type to a view holder for the settings list. The view type int is read
 * as an ordinal of ItemType, and each constant is passed to the static createViewHolder of its
 * matching item class. Binding and item storage stay with
 * AbstractMultipleItemsRecyclerViewAdapter, which receives the item list from the constructor.
 */
package com.evbevia.beepme.ui.activities.beepmetab.settingsTab;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.evbevia.beepme.ui.activities.beepmetab.settingsTab.items.SettingsCheckBoxItem;
import com.evbevia.beepme.ui.activities.beepmetab.settingsTab.items.SettingsCommunityStatusItem;
import com.evbevia.beepme.ui.activities.beepmetab.settingsTab.items.SettingsEmptyItem;
import com.evbevia.beepme.ui.activities.beepmetab.settingsTab.items.SettingsGenderItem;
import com.evbevia.beepme.ui.activities.beepmetab.settingsTab.items.SettingsHeaderItem;
import com.evbevia.beepme.ui.activities.beepmetab.settingsTab.items.SettingsKeyItem;
import com.evbevia.beepme.ui.activities.beepmetab.settingsTab.items.SettingsKeyValueItem;
import com.evbevia.beepme.ui.activities.beepmetab.settingsTab.items.SettingsProfileItem;
import com.evbevia.beepme.ui.activities.beepmetab.settingsTab.items.SettingsRateAppItem;
import com.evbevia.beepme.ui.adapters.AbstractMultipleItemsRecyclerViewAdapter;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;

public class SettingsItemAdapter extends AbstractMultipleItemsRecyclerViewAdapter {

    /**
     * dataList goes straight to the base adapter constructor; SettingsItemList builds lists of
     * this type.
     */
    public SettingsItemAdapter(IMultipleAdapterItem.List dataList) {
        super(dataList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;

        // viewType must lie in 0..8. For example, viewType 2 gives KEY_ITEM, and a value outside
        // that range throws ArrayIndexOutOfBoundsException before the switch runs.
        ItemType itemType = ItemType.values()[viewType];
        // Each of the nine constants has a case, so vh is set for every valid viewType. A constant
        // added later without a case here would leave vh null.
        switch (itemType) {
            case HEADER_ITEM:
                vh = SettingsHeaderItem.createViewHolder(parent);
                break;
            case KEY_VALUE_ITEM:
                vh = SettingsKeyValueItem.createViewHolder(parent);
                break;
            case GENDER_ITEM:
                vh = SettingsGenderItem.createViewHolder(parent);
                break;
            case KEY_ITEM:
                vh = SettingsKeyItem.createViewHolder(parent);
                break;
            case CHECKBOX_ITEM:
                vh = SettingsCheckBoxItem.createViewHolder(parent);
                break;
            case PROFILE_ITEM:
                vh = SettingsProfileItem.createViewHolder(parent);
                break;
            case COMMUNITY_STATUS_ITEM:
                vh = SettingsCommunityStatusItem.createViewHolder(parent);
                break;
            case EMPTY_ITEM:
                vh = SettingsEmptyItem.createViewHolder(parent);
                break;
            case RATE_APP_ITEM:
                vh = SettingsRateAppItem.createViewHolder(parent);
                break;
        }

        return vh;
    }

    /**
     * Constant order defines the int view types, so reordering or inserting constants changes
     * which holder a given viewType builds. SettingsItemList.getItemTypeCount reports
     * values().length as the type count.
     */
    public enum ItemType {
        HEADER_ITEM,
        KEY_VALUE_ITEM,
        KEY_ITEM,
        CHECKBOX_ITEM,
        PROFILE_ITEM,
        GENDER_ITEM,
        COMMUNITY_STATUS_ITEM,
        RATE_APP_ITEM,
        EMPTY_ITEM
    }

}
