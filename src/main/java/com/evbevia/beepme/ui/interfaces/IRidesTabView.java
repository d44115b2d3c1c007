package com.evbevia.beepme.ui.interfaces;

import com.evbevia.beepme.model.entities.database.MasterRoute;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.model.entities.database.UserMasterRoute;
import com.evbevia.beepme.ui.activities.beepmetab.groupsTab.GroupsItemList;
import com.evbevia.beepme.ui.activities.beepmetab.groupsTab.items.GroupContainerItem;
import com.evbevia.beepme.ui.activities.route.RouteActivity;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;

/**
 * Rides are referred to by an int id across addRideItem, removeRide and showRideDialog, so the
 * same id must be used in all three.
 */
public interface IRidesTabView {
    void addRideItem(int index, GroupsItemList.ItemType ride, int id);
    void addItem(IMultipleAdapterItem item);
    /**
     * The post goes under an existing container, so addGroupContainer must already have been
     * called for that parent.
     */
    void addGroupPost(GroupContainerItem parent, Post post);
    void addGroupContainer(GroupContainerItem groupedPosts);
    void updateGroupItem(GroupsItemList.ItemType post, int parentPosition);
    void setUserRouteJoined(UserMasterRoute route, boolean joined);
    void showUserRoute(UserMasterRoute item);
    void showRouteDetails(MasterRoute item);
    void openRouteMap(MasterRoute item);
    void showPostDetails(Post item);
    void removeRide(int id);
    void clearRides();
    void showRideDialog(String comment, RouteActivity.RideType crowdJoin, String source, String destination, int id);
    void showLoading();

    void hideLoading();

    void showEmptyView();

    void hideEmptyView();

    void removeRoute(MasterRoute item);
}
