/*
 * Adapter for the free karma dialog list: it wraps the user's bonuses in a GetFreeKarmaList,
 * passes that to the base multi-layout adapter, and keeps its own reference so later updates can
 * refill it.
 */
package com.evbevia.beepme.ui.adapters.getFreeKarmaDialog;

import android.content.Context;
import android.view.LayoutInflater;

import com.evbevia.beepme.model.entities.UserBonus;
import com.evbevia.beepme.ui.adapters.AbstractMultipleLayoutAdapter;

public class GetFreeKarmaAdapter extends AbstractMultipleLayoutAdapter {

    private GetFreeKarmaList list;


    public static GetFreeKarmaAdapter create (Context context, LayoutInflater inflater, UserBonus.List list) {

        return new GetFreeKarmaAdapter(context, inflater, new GetFreeKarmaList(list));
    }

    private GetFreeKarmaAdapter(Context context, LayoutInflater inflater, GetFreeKarmaList list) {

        super(context, inflater, list);

        this.list = list;
    }

    @Override
    public int getViewTypeCount() {
        return GetFreeKarmaList.ItemType.values().length;
    }

    public void updateBonuses (UserBonus.List userBonuses) {

        // Refills in place the same list object handed to the superclass constructor.
        list.populate(userBonuses);
    }

}
