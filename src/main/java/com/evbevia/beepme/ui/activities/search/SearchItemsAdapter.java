/*
 * RecyclerView adapter over a SearchItemList that only creates view holders. Each view type maps
 * to a row layout and ViewHolder class, while item storage comes from
 * AbstractMultipleItemsRecyclerViewAdapter. A view type is read as an ordinal of
 * SearchItemList.ItemType.
 */
package com.evbevia.beepme.ui.activities.search;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.activities.search.items.SearchGroupItem;
import com.evbevia.beepme.ui.activities.search.items.SearchLocationItem;
import com.evbevia.beepme.ui.activities.search.items.SearchNoResultItem;
import com.evbevia.beepme.ui.activities.search.items.SearchResultHeaderItem;
import com.evbevia.beepme.ui.activities.search.items.SearchUserItem;
import com.evbevia.beepme.ui.adapters.AbstractMultipleItemsRecyclerViewAdapter;

public class SearchItemsAdapter extends AbstractMultipleItemsRecyclerViewAdapter {



    public SearchItemsAdapter(SearchItemList items) {
        super(items);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // viewType must be an ItemType ordinal; a value of 5 or more throws
        // ArrayIndexOutOfBoundsException. Example: 3 resolves to HEADER and inflates
        // list_row_search_header.
        SearchItemList.ItemType itemType = SearchItemList.ItemType.values()[viewType];
        switch (itemType) {
            case USER:
                // Inflating with the parent but attachToRoot false gives the row the parent's
                // layout params and leaves attaching to RecyclerView.
                View userView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_search_user, parent, false);
                viewHolder = new SearchUserItem.ViewHolder(userView);
                break;
            case GROUP:
                View groupView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_search_group, parent, false);
                viewHolder = new SearchGroupItem.ViewHolder(groupView);
                break;
            case LOCATION:
                View locationView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_search_location, parent, false);
                viewHolder = new SearchLocationItem.ViewHolder(locationView);
                break;
            case HEADER:
                View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_search_header, parent, false);
                viewHolder = new SearchResultHeaderItem.ViewHolder(headerView);
                break;
            case NO_RESULTS:
                View noResultView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_search_no_results, parent, false);
                viewHolder = new SearchNoResultItem.ViewHolder(noResultView);
                break;
        }
        return viewHolder;
    }
}
