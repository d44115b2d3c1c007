/*
 * Inflates a row view and wraps it in the matching item class's ViewHolder, chosen from the
 * integer view type the RecyclerView passes in. The item list given to the constructor goes to the
 * base adapter. Each item class reports its view type as an ItemType ordinal, and this method maps
 * that number back to the same enum. Both sides must therefore keep using ItemType ordinals for
 * rows to reach the right holder.
 */
package com.evbevia.beepme.ui.dialogs.communityLeaders.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.adapters.AbstractMultipleItemsRecyclerViewAdapter;
import com.evbevia.beepme.ui.dialogs.communityLeaders.adapter.items.AllUsersLeadersTabHeaderItem;
import com.evbevia.beepme.ui.dialogs.communityLeaders.adapter.items.AllUsersLeadersTabUserItem;
import com.evbevia.beepme.ui.dialogs.communityLeaders.adapter.items.FriendsLeadersTabHeaderItem;
import com.evbevia.beepme.ui.dialogs.communityLeaders.adapter.items.FriendsLeadersTabUserItem;
import com.evbevia.beepme.ui.dialogs.communityLeaders.adapter.items.RecentActivitiesTabHeaderItem;
import com.evbevia.beepme.ui.dialogs.communityLeaders.adapter.items.RecentActivitiesTabUserItem;

public class CommunityLeadersItemAdapter extends AbstractMultipleItemsRecyclerViewAdapter {
    public CommunityLeadersItemAdapter(CommunityLeadersItemList list) {
        super(list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is used as an index into the enum's constants, so 3 gives FRIENDS_HEADER.
        // A value outside 0 to 5 throws ArrayIndexOutOfBoundsException rather than producing a
        // row.
        CommunityLeadersItemList.ItemType itemType = CommunityLeadersItemList.ItemType.values()[viewType];

        // Stays null for any ItemType without a case below. All six current constants are covered,
        // but a new constant added without a case would make this method return null.
        RecyclerView.ViewHolder viewHolder = null;

        switch (itemType) {
            case FRIENDS:
                // The layout inflated for each type must be the one whose ids the holder binds
                // through ButterKnife. A mismatch fails in the holder constructor when a required
                // view is missing.
                viewHolder = new FriendsLeadersTabUserItem.ViewHolder(
                        LayoutInflater
                        		.from(parent.getContext())
                        		.inflate(R.layout.list_row_community_leaders_friends, parent, false));
                break;
            case FRIENDS_HEADER:
                viewHolder = new FriendsLeadersTabHeaderItem.ViewHolder(
                        LayoutInflater
                                .from(parent.getContext())
                                .inflate(R.layout.list_row_community_leaders_friends_header, parent, false));
                break;
            case RECENT_ACTIVITIES:
                viewHolder = new RecentActivitiesTabUserItem.ViewHolder(
                        LayoutInflater
                                .from(parent.getContext())
                                .inflate(R.layout.list_row_community_leaders_recent, parent, false));
                break;
            case RECENT_ACTIVITIES_HEADER:
                viewHolder = new RecentActivitiesTabHeaderItem.ViewHolder(
                        LayoutInflater
                                .from(parent.getContext())
                                .inflate(R.layout.list_row_community_leaders_recent_header, parent, false));
                break;
            case ALL_USERS:
                viewHolder = new AllUsersLeadersTabUserItem.ViewHolder(
                        LayoutInflater
                                .from(parent.getContext())
                                .inflate(R.layout.list_row_community_leaders_all_users, parent, false));
                break;
            case ALL_USERS_HEADER:
                viewHolder = new AllUsersLeadersTabHeaderItem.ViewHolder(
                        LayoutInflater
                                .from(parent.getContext())
                                .inflate(R.layout.list_row_community_leaders_all_users_header, parent, false));
                break;
        }

        return viewHolder;
    }
}
