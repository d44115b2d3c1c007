/*
 * Item list for the ask-friends dialog, whose rows all share one view type: ASK_FRIENDS, with
 * ordinal 0.
 */
package com.evbevia.beepme.ui.adapters.askFriendsForKarmaDialog;

import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;

public class AskFriendsForKarmaList extends IMultipleAdapterItem.List {

    public enum ItemType{
        ASK_FRIENDS;
    }

    @Override
    public int getItemTypeCount() {
        return ItemType.values().length;
    }
}
