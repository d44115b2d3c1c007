package com.evbevia.beepme.ui.adapters.selectPeopleDialog;

import com.evbevia.beepme.model.entities.AutocompleteUser;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.selectPeopleDialog.items.SelectPeopleContactPermissionItem;
import com.evbevia.beepme.ui.adapters.selectPeopleDialog.items.SelectPeopleItem;

public class SelectPeopleList extends IMultipleAdapterItem.List {


    /**
     * Each user becomes an unselected people row, kept in the order of the given list. The flag is
     * whether the contacts permission is already granted, as the dialog passes it: without it, a
     * row offering to search the contacts for the given name follows the people.
     */
    public SelectPeopleList(AutocompleteUser.List people, boolean showSearchContactOption, String cuurentUserFirstName) {
        for (AutocompleteUser user : people)
            this.add(new SelectPeopleItem(user, false));
        if (!showSearchContactOption)
            this.add(new SelectPeopleContactPermissionItem(cuurentUserFirstName));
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
