/*
 * Builds the flat list of rows shown in one tab of the dialog. The constructor chooses the tab
 * from selectedItem and appends an optional header followed by one row per leader, in the order
 * the leaders arrive. The nested ItemType enum supplies view-type numbers through its ordinals.
 * Those same numbers are what the adapter decodes when it creates view holders.
 */
package com.evbevia.beepme.ui.dialogs.communityLeaders.adapter;

import com.evbevia.beepme.model.entities.UserCommunityLeader;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.dialogs.communityLeaders.adapter.items.AllUsersLeadersTabHeaderItem;
import com.evbevia.beepme.ui.dialogs.communityLeaders.adapter.items.AllUsersLeadersTabUserItem;
import com.evbevia.beepme.ui.dialogs.communityLeaders.adapter.items.FriendsLeadersTabHeaderItem;
import com.evbevia.beepme.ui.dialogs.communityLeaders.adapter.items.FriendsLeadersTabUserItem;
import com.evbevia.beepme.ui.dialogs.communityLeaders.adapter.items.RecentActivitiesTabHeaderItem;
import com.evbevia.beepme.ui.dialogs.communityLeaders.adapter.items.RecentActivitiesTabUserItem;

import java.util.ArrayList;

public class CommunityLeadersItemList extends IMultipleAdapterItem.List {

    /**
     * Leaves the list empty; rows come only from the three-argument constructor.
     */
    public CommunityLeadersItemList() {

    }

    /**
     * A static factory that does nothing beyond calling the three-argument constructor.
     */
    public static CommunityLeadersItemList create(ArrayList<UserCommunityLeader> leaders, int selectedItem, String fbOrContactsTip) {
        return new CommunityLeadersItemList(leaders, selectedItem, fbOrContactsTip);
    }

    public CommunityLeadersItemList(ArrayList<UserCommunityLeader> leaders, int selectedItem, String fbOrContactsTip) {
        // 0 selects the all-users tab and 1 the recent-activities tab. Every other value,
        // including 2 or a negative number, falls through to the friends tab.
        switch (selectedItem) {
            case 0:
                this.addAllUsersTab(leaders);
                break;
            case 1:
                this.addRecentActivitiesTab(leaders);
                break;
            default:
                this.addFriendsTab(leaders, fbOrContactsTip);
        }
    }

    private void addFriendsTab(ArrayList<UserCommunityLeader> users, String fbOrContactsTip) {
        // fbOrContactsTip must not be null here, or equals throws NullPointerException. "no_tip"
        // suppresses the header. Any other string adds one, but the header only fills its views
        // for "fb_tip" or "contact_tip".
        if (!fbOrContactsTip.equals("no_tip")) {
            // The header receives the leader count. With zero leaders the header still appears
            // with count 0, which gives its icon an extra top margin.
            this.add(new FriendsLeadersTabHeaderItem(fbOrContactsTip, users.size()));
        }

        for (UserCommunityLeader leader : users) {
            this.add(new FriendsLeadersTabUserItem(leader));
        }
    }

    private void addRecentActivitiesTab(ArrayList<UserCommunityLeader> users) {
        // Added unconditionally, so an empty leader list still yields exactly one row.
        this.add(new RecentActivitiesTabHeaderItem());

        for (UserCommunityLeader leader : users) {
            this.add(new RecentActivitiesTabUserItem(leader));
        }
    }

    private void addAllUsersTab(ArrayList<UserCommunityLeader> users) {
        this.add(new AllUsersLeadersTabHeaderItem());

        for (UserCommunityLeader leader : users) {
            this.add(new AllUsersLeadersTabUserItem(leader));
        }
    }

    @Override
    public int getItemTypeCount() {
        // Returns 6, one view type for each ItemType constant.
        return ItemType.values().length;
    }

    /**
     * Ordinals act as view types: ALL_USERS is 0, ALL_USERS_HEADER is 1, and so on up to
     * RECENT_ACTIVITIES_HEADER at 5.
     */
    public enum ItemType {
        ALL_USERS,
        ALL_USERS_HEADER,
        FRIENDS,
        FRIENDS_HEADER,
        RECENT_ACTIVITIES,
        RECENT_ACTIVITIES_HEADER
    }
}
