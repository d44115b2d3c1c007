/*
 * Creates a view holder for each of the five row kinds in the riders tab. The view type is read as
 * an ordinal of PostRideRequestTabItemList.ItemType. Each kind inflates its own row layout into
 * the parent without attaching it. This class only overrides holder creation and passes the item
 * list to the AbstractMultipleItemsRecyclerViewAdapter base at construction.
 */
package com.evbevia.beepme.ui.activities.post.fragments.ridersTab.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.activities.post.fragments.ridersTab.adapter.items.NoRidersItem;
import com.evbevia.beepme.ui.activities.post.fragments.ridersTab.adapter.items.RiderConfirmedItem;
import com.evbevia.beepme.ui.activities.post.fragments.ridersTab.adapter.items.RiderDeclinedItem;
import com.evbevia.beepme.ui.activities.post.fragments.ridersTab.adapter.items.RiderHeaderItem;
import com.evbevia.beepme.ui.activities.post.fragments.ridersTab.adapter.items.RiderPendingItem;
import com.evbevia.beepme.ui.adapters.AbstractMultipleItemsRecyclerViewAdapter;

public class PostRideRequestTabItemAdapter extends AbstractMultipleItemsRecyclerViewAdapter {

    public PostRideRequestTabItemAdapter(PostRideRequestTabItemList list) {
        super(list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType must be an ItemType ordinal; for example, 3 gives PENDING_RIDER. A value
        // outside 0 to 4 throws ArrayIndexOutOfBoundsException, and reordering the enum changes
        // this mapping.
        PostRideRequestTabItemList.ItemType type = PostRideRequestTabItemList.ItemType.values()[viewType];
        RecyclerView.ViewHolder viewHolder = null;

        // Every ItemType constant has a case, so the null starting value is never returned for a
        // valid ordinal.
        switch (type) {
            case HEADER:
                viewHolder = new RiderHeaderItem.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_post_rider_header, parent, false));
                break;

            case NO_RIDERS:
                viewHolder = new NoRidersItem.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_post_no_rides, parent, false));
                break;

            case CONFIRMED_RIDER:
                viewHolder = new RiderConfirmedItem.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_post_rider_confirmed, parent, false));
                break;

            case PENDING_RIDER:
                viewHolder = new RiderPendingItem.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_post_rider_pending, parent, false));
                break;

            case DECLINED_RIDER:
                viewHolder = new RiderDeclinedItem.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_post_rider_declined, parent, false));
                break;
        }

        return viewHolder;
    }
}
