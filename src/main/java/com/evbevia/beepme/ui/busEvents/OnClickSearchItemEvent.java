package com.evbevia.beepme.ui.busEvents;

import com.evbevia.beepme.ui.activities.search.SearchItemList;

/**
 * Search item click. It carries the id of the item hit and the ItemType that tells which kind of
 * search item it is.
 */
public class OnClickSearchItemEvent extends BaseEvent {

    private String itemId;
    private SearchItemList.ItemType itemType;

    public OnClickSearchItemEvent(String itemId, SearchItemList.ItemType itemType) {
        super(OnClickSearchItemEvent.class.getSimpleName());
        this.itemId = itemId;
        this.itemType = itemType;
    }

    public String getItemId() {
        return itemId;
    }

    public SearchItemList.ItemType getItemType() {
        return itemType;
    }
}
