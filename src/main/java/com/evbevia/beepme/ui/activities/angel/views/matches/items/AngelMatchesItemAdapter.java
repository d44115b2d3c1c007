/*
 * Creates row holders for the angel matches list. It maps the numeric view type back to an
 * AngelMatchesItemList.ItemType and inflates that type's row layout. Storing and binding the items
 * is left to AbstractMultipleItemsRecyclerViewAdapter.
 */
package com.evbevia.beepme.ui.activities.angel.views.matches.items;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.adapters.AbstractMultipleItemsRecyclerViewAdapter;

public class AngelMatchesItemAdapter extends AbstractMultipleItemsRecyclerViewAdapter {

    /**
     * Create a new adapter with a list of items
     *
     * @param itemList items
     */
    public AngelMatchesItemAdapter(AngelMatchesItemList itemList) {
        super(itemList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // viewType is an enum ordinal, as each item's getItemViewType returns it; for example, 2
        // maps to NO_MORE_MATCHES. A value outside 0 to 2 throws ArrayIndexOutOfBoundsException.
        AngelMatchesItemList.ItemType itemType = AngelMatchesItemList.ItemType.values()[viewType];
        // Each case must inflate the same layout that the matching item's getView uses, because
        // the holder binds its fields by ids in that layout.
        switch (itemType) {
            case NO_MORE_MATCHES:
                viewHolder = new AngelNoMoreMatchesItem.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_angel_no_more_matches, parent, false));
                break;
            case MATCH:
                viewHolder = new AngelMatchItem.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_angel_match, parent, false));
                break;
            case TASK_TEMPLATE:
                viewHolder = new AngelTaskTemplateItem.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_angel_task_template, parent, false));
                break;
        }
        return viewHolder;
    }
}
