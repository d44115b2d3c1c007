package com.evbevia.beepme.ui.activities.search;

import com.evbevia.beepme.model.entities.search.SearchGroup;
import com.evbevia.beepme.model.entities.search.SearchLocation;
import com.evbevia.beepme.model.entities.search.SearchUser;
import com.evbevia.beepme.ui.activities.search.items.SearchGroupItem;
import com.evbevia.beepme.ui.activities.search.items.SearchItem;
import com.evbevia.beepme.ui.activities.search.items.SearchLocationItem;
import com.evbevia.beepme.ui.activities.search.items.SearchNoResultItem;
import com.evbevia.beepme.ui.activities.search.items.SearchResultHeaderItem;
import com.evbevia.beepme.ui.activities.search.items.SearchUserItem;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Mixed list of search rows, built by appending sections for SearchItemsAdapter. Each add*Results
 * method builds a temporary section and then appends it. A section is a header, added only when
 * showHeader is set and the results are non-empty, followed by one row per result. Calling these
 * methods in sequence gives header-then-rows blocks in call order. ItemType ordinals serve as the
 * adapter's view types.
 */
public class SearchItemList extends IMultipleAdapterItem.List {

    /**
     * The ordinals are used as view types and turned back into constants through values() in
     * SearchItemsAdapter. Reordering or inserting constants changes which layout each row gets.
     */
    public enum ItemType {
        USER,
        GROUP,
        LOCATION,
        HEADER,
        NO_RESULTS
    }


    @Override
    public int getItemTypeCount() {
        // Five constants, so the adapter sees five view types.
        return ItemType.values().length;
    }


    public void addUserResults(List<SearchUser> userResultList, boolean showHeader) {
        SearchItemList userSection = new SearchItemList();
        // Example: an empty list with showHeader true adds nothing, while two users with
        // showHeader true add three items (a header and two rows).
        if (showHeader) {
            if (!userResultList.isEmpty()) {
                userSection.add(new SearchResultHeaderItem(ItemType.USER));
            }
        }
        for (SearchUser result : userResultList) {
            userSection.add(new SearchUserItem(result));
        }
        // The section is built separately and added in one addAll, so its items land together at
        // the end of this list.
        addAll(userSection);
    }

    public void addGroupResults(List<SearchGroup> groupResultList,  boolean showHeader) {
        SearchItemList groupSection = new SearchItemList();
        if (showHeader) {
            if (!groupResultList.isEmpty()) {
                groupSection.add(new SearchResultHeaderItem(ItemType.GROUP));
            }
        }
        for (SearchGroup result : groupResultList) {
            groupSection.add(new SearchGroupItem(result));
        }
        addAll(groupSection);
    }

    public void addLocationResults(List<SearchLocation> locationResultList, boolean showHeader) {
        SearchItemList locationSection = new SearchItemList();
        if (showHeader) {
            if (!locationResultList.isEmpty()) {
                locationSection.add(new SearchResultHeaderItem(ItemType.LOCATION));
            }
       }
        for (SearchLocation result : locationResultList) {
            locationSection.add(new SearchLocationItem(result));
        }
        addAll(locationSection);
    }

    /**
     * Adds a single no-result row; the caller decides when the results are empty enough to need
     * it.
     */
    public void addNoResult() {
        add(new SearchNoResultItem());
    }


    /**
     * Sorts the whole list in place by comparing getSearchKey values with compareTo. Every element
     * must be a SearchItem, including headers and the no-result row, or the cast throws
     * ClassCastException.
     */
    public void sortByTitle() {
        Collections.sort(this, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                // The raw Comparator forwards to the typed overload below.
                return compare((IMultipleAdapterItem) o1, (IMultipleAdapterItem) o2);
            }

            public int compare(IMultipleAdapterItem o1, IMultipleAdapterItem o2) {
                return ((SearchItem) o1).getSearchKey().compareTo(((SearchItem) o2).getSearchKey());
            }
        });
    }



}
