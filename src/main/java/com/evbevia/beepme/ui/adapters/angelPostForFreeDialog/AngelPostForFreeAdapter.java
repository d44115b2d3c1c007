/*
 * Turns a user's bonus list into a dialog list of section headers and bonus rows. The factory
 * wraps the bonuses in an AngelPostForFreeList, passes that list to the base adapter and keeps its
 * own reference, so updateList refills the same list the adapter displays.
 */
package com.evbevia.beepme.ui.adapters.angelPostForFreeDialog;

import android.content.Context;
import android.view.LayoutInflater;

import com.evbevia.beepme.model.entities.UserBonus;
import com.evbevia.beepme.ui.adapters.AbstractMultipleLayoutAdapter;

public class AngelPostForFreeAdapter extends AbstractMultipleLayoutAdapter {
    public static AngelPostForFreeAdapter create(Context context, LayoutInflater inflater, UserBonus.List bonusList) {
        return new AngelPostForFreeAdapter(context, inflater, new AngelPostForFreeList(bonusList));
    }

    private AngelPostForFreeList angelPostForFreeList;

    private AngelPostForFreeAdapter(Context context, LayoutInflater inflater, AngelPostForFreeList angelPostForFreeList) {
        super(context, inflater, angelPostForFreeList);
        this.angelPostForFreeList = angelPostForFreeList;
    }

    @Override
    public int getViewTypeCount() {
        // There is one view type per ItemType constant, so the header and bonus ordinals, 0 and 1,
        // stay within the count the adapter reports.
        return AngelPostForFreeList.ItemType.values().length;
    }

    public void updateList(UserBonus.List bonusList) {
        angelPostForFreeList.populate(bonusList);
    }
}
