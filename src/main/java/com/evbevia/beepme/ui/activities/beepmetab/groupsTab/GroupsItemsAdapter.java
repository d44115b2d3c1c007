/*
 * RecyclerView adapter for the groups tab that builds a view holder for each row kind. The
 * GroupsItemList it receives is handed to the shared multi-item base adapter. onCreateViewHolder
 * reads the integer view type as an index into GroupsItemList.ItemType and inflates the layout
 * that matches that kind of row. Each case wraps the inflated view in the nested ViewHolder class
 * of the matching item type, so one row class supplies both the data and its holder.
 */
package com.evbevia.beepme.ui.activities.beepmetab.groupsTab;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.activities.beepmetab.groupsTab.items.GroupContainerItem;
import com.evbevia.beepme.ui.activities.beepmetab.groupsTab.items.GroupEmptyItem;
import com.evbevia.beepme.ui.activities.beepmetab.groupsTab.items.GroupHeaderItem;
import com.evbevia.beepme.ui.activities.beepmetab.groupsTab.items.GroupJoinItem;
import com.evbevia.beepme.ui.activities.beepmetab.groupsTab.items.GroupTipItem;
import com.evbevia.beepme.ui.activities.beepmetab.groupsTab.items.GroupsNetworkErrorItem;
import com.evbevia.beepme.ui.activities.beepmetab.groupsTab.items.MissingPhoneItem;
import com.evbevia.beepme.ui.activities.beepmetab.groupsTab.items.NearbyGroupItem;
import com.evbevia.beepme.ui.activities.beepmetab.groupsTab.items.NoActiveRidesItem;
import com.evbevia.beepme.ui.activities.beepmetab.groupsTab.items.RateAppItem;
import com.evbevia.beepme.ui.activities.beepmetab.groupsTab.items.RateFriendsItem;
import com.evbevia.beepme.ui.activities.beepmetab.groupsTab.items.RegularDestinationsGroupItem;
import com.evbevia.beepme.ui.activities.beepmetab.groupsTab.items.UnverifiedItem;
import com.evbevia.beepme.ui.adapters.AbstractMultipleItemsRecyclerViewAdapter;

public class GroupsItemsAdapter extends AbstractMultipleItemsRecyclerViewAdapter {

    /**
     * The list is passed to the base adapter, which holds it.
     */
    public GroupsItemsAdapter(GroupsItemList items){
        super(items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // viewType is used as an index into the enum's constants. For example, 0 gives GROUP and 7
        // gives NEARBY_GROUP, and a value outside 0 to 13 throws ArrayIndexOutOfBoundsException.
        GroupsItemList.ItemType type = GroupsItemList.ItemType.values()[viewType];
        switch (type){
            case GROUP: {
                // The view is inflated against parent for its layout params, but not attached,
                // because RecyclerView attaches holder views itself.
                holder = new GroupContainerItem.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_row_group_container, parent, false));
                break;
            }
            case NEARBY_GROUP: {
                holder = new NearbyGroupItem.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_row_nearby_group, parent, false));
                break;
            }
            case GROUP_JOIN: {
                holder = new GroupJoinItem.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_row_group_join, parent, false));
                break;
            }
            case REGULAR_DESTINATIONS:{
                holder = new RegularDestinationsGroupItem.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_row_regular_destinations_group, parent, false));
                break;
            }
            case HEADER:{
                holder = new GroupHeaderItem.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_row_groups_header, parent, false));
                break;
            }
            case EMPTY_ITEM:{
                holder = new GroupEmptyItem.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_row_groups_empty_item, parent, false));
                break;
            }
            case NO_ACTIVE_RIDES:{
                holder = new NoActiveRidesItem.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_row_no_active_rides, parent, false));
                break;
            }
            case TIP:{
                holder = new GroupTipItem.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_row_groups_tip, parent, false));
                break;
            }
            case UNVERIFIED: {
                holder = new UnverifiedItem.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_row_unverified, parent, false));
                break;
            }
            case MISSING_PHONE: {
                holder = new MissingPhoneItem.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_row_missing_phone, parent, false));
                break;
            }
            case RATE_FRIENDS: {
                holder = new RateFriendsItem.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_row_rate_friends, parent, false));
                break;
            }
            case RATE_APP: {
                holder = new RateAppItem.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_row_groups_rate_app, parent, false));
                break;
            }
            case NETWORK_ERROR: {
                holder = new GroupsNetworkErrorItem.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_row_groups_network_error, parent, false));
                break;
            }
        }
        return holder;
    }
}
