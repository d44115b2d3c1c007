/*
 * Adapts the coins dialog rows to a multi-layout list by wrapping a user's bonuses in a
 * GetMoreCoinsList. It hands that list to the base adapter and keeps a reference so updateItems
 * can rebuild it in place.
 */
package com.evbevia.beepme.ui.adapters.getMoreCoinsDialog;

import android.content.Context;
import android.view.LayoutInflater;

import com.evbevia.beepme.model.entities.UserBonus;
import com.evbevia.beepme.ui.adapters.AbstractMultipleLayoutAdapter;

public class GetMoreCoinsAdapter extends AbstractMultipleLayoutAdapter {

    /**
     * The same object passed to the superclass constructor, so refilling it changes the rows the
     * base adapter works from.
     */
    private GetMoreCoinsList itemList;

    public static GetMoreCoinsAdapter create(Context context, LayoutInflater layoutInflater, UserBonus.List bonuses) {

        return new GetMoreCoinsAdapter(context, layoutInflater, new GetMoreCoinsList(bonuses));
    }

    private GetMoreCoinsAdapter(Context context, LayoutInflater layoutInflater, GetMoreCoinsList itemList) {

        super(context, layoutInflater, itemList);
        this.itemList = itemList;
    }

    @Override
    public int getViewTypeCount() {

        // Items report enum ordinals 0 to 2, so a count of 3 covers every type an item can return.
        return GetMoreCoinsList.ItemType.values().length;
    }

    public void updateItems(UserBonus.List bonuses) {

        // Clearing first keeps a refill from appending a second title header, buy-coins row and
        // bonus set.
        itemList.clear();
        itemList.addStaticItems();
        itemList.addBonuses(bonuses);
    }
}
