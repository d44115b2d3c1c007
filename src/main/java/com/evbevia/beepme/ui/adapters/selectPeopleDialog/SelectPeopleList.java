package com.evbevia.beepme.ui.adapters.selectPeopleDialog;

import com.evbevia.beepme.model.entities.AutocompleteUser;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.selectPeopleDialog.items.SelectPeopleItem;

public class SelectPeopleList extends IMultipleAdapterItem.List {


    /**
     * Each user becomes an unselected people row, kept in the order of the given list.
     */
    public SelectPeopleList(AutocompleteUser.List people, boolean showSearchContactOption, String cuurentUserFirstName) {
        for (AutocompleteUser user : people)
            this.add(new SelectPeopleItem(user, false));
    }

    @Override
    public int getItemTypeCount() {
        return ItemType.values().length;
    }

    /**
     * Ordinals double as view type ids, so reordering these constants changes the type every item
     * reports.
     */
    public enum ItemType {
        PEOPLE_ITEM,
        CONTACTS_PERMISSION,
        CONNECT_WITH_FACEBOOK
    }
}
