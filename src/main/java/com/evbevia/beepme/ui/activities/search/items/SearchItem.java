package com.evbevia.beepme.ui.activities.search.items;

import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;

/**
 * Base for every row in the search result list; each row must supply a key unique within the
 * result set.
 */
public abstract class SearchItem implements IMultipleAdapterItem {

    /**
     * @return Search key that uniquely identifies item in search result set
     */
    public abstract String getSearchKey();

}
