/*
 * View contract for a rides tab that lists groups of routes and posts. The implementing view
 * carries out the navigation, dialogs, sharing and list edits that its caller decides on. Entries
 * are addressed in two ways: some calls take an adapter position, others take the item or its
 * group container directly.
 */
package com.evbevia.beepme.ui.interfaces;

import com.evbevia.beepme.model.entities.database.MasterRoute;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.model.entities.database.UserMasterRoute;
import com.evbevia.beepme.ui.activities.beepmetab.groupsTab.GroupsItemList;
import com.evbevia.beepme.ui.activities.beepmetab.groupsTab.items.GroupContainerItem;
import com.evbevia.beepme.ui.activities.route.RouteActivity;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;

public interface IRidesTabView {
    void openTip(int position, GroupsItemList.ItemType type, int starsNumber);
    void reloadItem(IMultipleAdapterItem item);
    void confirmDeleteRide(GroupContainerItem parent, Post post);
    void leaveRoute(GroupContainerItem groupedPosts);
    void dismissTip(GroupsItemList.ItemType type, int position);
    void showPostARideDialog(UserMasterRoute route, boolean isDriver);
    void showRouteNotifications(UserMasterRoute item);
    void showRouteDetails(MasterRoute item);
    void showAppInviteChooser(MasterRoute item);
    void shareRide(Post item);
    /**
     * Removes by adapter position, while reloadItem addresses an entry by the item object itself.
     */
    void removeItemAt(int position);
    void refreshList();
    void openRoute(String comment, RouteActivity.RideType crowdJoin, String source, String destination, int id);
    /**
     * Takes no arguments, unlike openRoute, which receives the ride type, the endpoints and an id.
     */
    void openJoinGroupWizard();

    void hideLoading();

    void showRefreshing();

    void showNetworkError();

    void shareRoute(MasterRoute item);
}
