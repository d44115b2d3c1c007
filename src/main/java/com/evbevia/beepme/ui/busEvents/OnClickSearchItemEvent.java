package com.evbevia.beepme.ui.busEvents;

import com.evbevia.beepme.ui.activities.search.SearchItemList;

/**
 * Search item click. It carries the query text and the ItemType that tells which kind of search
 * item was hit.
 */
public class OnClickSearchItemEvent extends BaseEvent {

    private String query;
    private SearchItemList.ItemType itemType;

    public OnClickSearchItemEvent(String query, SearchItemList.ItemType itemType) {
        super(OnClickSearchItemEvent.class.getSimpleName());
        this.query = query;
        this.itemType = itemType;
    }

    public String getQuery() {
        return query;
    }

    public SearchItemList.ItemType getItemType() {
        return itemType;
    }
}
