/*
 * Shows a SelectPeopleList as a multi-layout adapter, which callers create only through the static
 * factory. It can also find the row that offers a contacts search.
 */
package com.evbevia.beepme.ui.adapters.selectPeopleDialog;

import android.content.Context;
import android.view.LayoutInflater;

import com.evbevia.beepme.ui.adapters.AbstractMultipleLayoutAdapter;
import com.evbevia.beepme.ui.adapters.selectPeopleDialog.items.SelectPeopleContactPermissionItem;

public class SelectPeopleAdapter extends AbstractMultipleLayoutAdapter {

    public static SelectPeopleAdapter create(Context context, LayoutInflater inflater, SelectPeopleList list) {
        return new SelectPeopleAdapter(context, inflater, list);
    }

    private SelectPeopleAdapter(Context context, LayoutInflater inflater, SelectPeopleList list) {
        super(context, inflater, list);
    }

    @Override
    public int getViewTypeCount() {
        // There are three types, one per ItemType; each row item returns its type's ordinal (0 to
        // 2), so every row's view type falls below this count.
        return SelectPeopleList.ItemType.values().length;

    }

    /**
     * Scans the rows from the first and returns the first contacts-permission item, or null when
     * there is none; SelectPeopleList adds one only when its flag is false.
     */
    public SelectPeopleContactPermissionItem findContactPermissionItem(){
        SelectPeopleContactPermissionItem searchContactsItem = null;

        for (int i = 0; i < getCount(); i++)
            if(getItem(i) instanceof SelectPeopleContactPermissionItem) {
                searchContactsItem = (SelectPeopleContactPermissionItem) getItem(i);
                break;
            }

        return searchContactsItem;
    }
}
