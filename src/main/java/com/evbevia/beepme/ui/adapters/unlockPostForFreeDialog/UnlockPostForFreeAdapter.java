/*
 * Backs the unlock-post-for-free dialog with an UnlockPostForFreeList built from the user's
 * bonuses. It keeps its own reference to that list so the rows can be rebuilt in place.
 */
package com.evbevia.beepme.ui.adapters.unlockPostForFreeDialog;

import android.content.Context;
import android.view.LayoutInflater;

import com.evbevia.beepme.model.entities.UserBonus;
import com.evbevia.beepme.ui.adapters.AbstractMultipleLayoutAdapter;
import com.evbevia.beepme.ui.adapters.getFreeKarmaDialog.GetFreeKarmaList;

public class UnlockPostForFreeAdapter extends AbstractMultipleLayoutAdapter {

    /**
     * This is the same object passed to the superclass, so repopulating it changes what this
     * adapter serves.
     */
    private UnlockPostForFreeList itemList;

    public static UnlockPostForFreeAdapter create(Context context, LayoutInflater inflater, UserBonus.List bonusList) {
        return new UnlockPostForFreeAdapter(context, inflater, new UnlockPostForFreeList(bonusList));
    }

    private UnlockPostForFreeAdapter(Context context, LayoutInflater inflater, UnlockPostForFreeList itemList) {
        super(context, inflater, itemList);
        this.itemList = itemList;
    }

    @Override
    public int getViewTypeCount() {
        return GetFreeKarmaList.ItemType.values().length;
    }

    public void updateBonuses(UserBonus.List bonusList){
        // Clears and refills the rows. This method does not itself call any notify method on the
        // adapter.
        itemList.populate(bonusList);
    }
}
