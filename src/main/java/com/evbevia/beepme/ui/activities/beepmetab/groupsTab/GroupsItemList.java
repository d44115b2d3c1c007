/*
 * Builds the mixed list of rows for the groups tab. Callers add the user's route containers,
 * nearby groups with their header, prompts such as rate-app or missing-phone, and status rows such
 * as empty, no-rides or network-error. The list's own ItemType enum is how rows are identified:
 * removeItemOfType matches a row when its getItemViewType equals an ItemType ordinal, and
 * getItemTypeCount reports the enum's size. An adapter built on this list uses the same ordinals
 * to choose a view for each row.
 */
package com.evbevia.beepme.ui.activities.beepmetab.groupsTab;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.VerifyMyProfilePopupEvent;
import com.evbevia.beepme.model.entities.database.MasterRoute;
import com.evbevia.beepme.model.entities.database.UserMasterRoute;
import com.evbevia.beepme.ui.activities.beepmetab.groupsTab.items.GroupContainerItem;
import com.evbevia.beepme.ui.activities.beepmetab.groupsTab.items.GroupEmptyItem;
import com.evbevia.beepme.ui.activities.beepmetab.groupsTab.items.GroupHeaderItem;
import com.evbevia.beepme.ui.activities.beepmetab.groupsTab.items.GroupTipItem;
import com.evbevia.beepme.ui.activities.beepmetab.groupsTab.items.GroupsNetworkErrorItem;
import com.evbevia.beepme.ui.activities.beepmetab.groupsTab.items.MissingPhoneItem;
import com.evbevia.beepme.ui.activities.beepmetab.groupsTab.items.NearbyGroupItem;
import com.evbevia.beepme.ui.activities.beepmetab.groupsTab.items.NoActiveRidesItem;
import com.evbevia.beepme.ui.activities.beepmetab.groupsTab.items.RateAppItem;
import com.evbevia.beepme.ui.activities.beepmetab.groupsTab.items.RateFriendsItem;
import com.evbevia.beepme.ui.activities.beepmetab.groupsTab.items.RegularDestinationsGroupItem;
import com.evbevia.beepme.ui.activities.beepmetab.groupsTab.items.UnverifiedItem;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;

/**
 * Item list for the groups tab. Each item's getItemViewType is compared with ItemType ordinals.
 */
public class GroupsItemList extends IMultipleAdapterItem.List {

    public static GroupsItemList newInstance() {
        return new GroupsItemList();
    }

    void clearItems() {
    }

    void addEmptyItemAtTop(){
        // Inserts ahead of every existing row, unlike the other add methods, which append.
        add(0, new GroupEmptyItem());
    }

    void addUserMasterRoutes(UserMasterRoute.List routes){
        for (UserMasterRoute route : routes){
            add(new GroupContainerItem(route));
        }
    }

    void addNearbyGroups(MasterRoute.List groups){

        addRegularDestinationsGroup();
        add(new GroupHeaderItem());
        for(int i=0;i<groups.size();i++){
            add(new NearbyGroupItem(groups.get(i)));
        }
        add(new GroupEmptyItem());
    }

    void addRegularDestinationsGroup(){
        add(new RegularDestinationsGroupItem());
    }

    void addNavigationItem(ItemType itemType, GroupsTabFragmentPresenter.OnNavigationClickListeners listener) {
        // Only these four types add a row, and any other ItemType adds nothing.
        switch (itemType){
            case RATE_APP:
                add(new RateAppItem(listener));
                break;
            case RATE_FRIENDS:
                add(new RateFriendsItem(listener));
                break;
            case MISSING_PHONE:
                add(new MissingPhoneItem(listener));
                break;
            case UNVERIFIED:
                // The analytics event is recorded each time this row is added.
                EvbeVia.mixPanel.track(new VerifyMyProfilePopupEvent("Verify my profile - Appeared").source("groups_tab").showed());
                add(new UnverifiedItem(listener));
                break;
        }
    }

    void showNetworkError() {
        // Clears all rows first, so the error row is the only one left.
        clear();
        add(new GroupsNetworkErrorItem());
    }

    void addNoActiveRides(){
        add(new NoActiveRidesItem());
    }

    /**
     * Removes only the first row whose view type equals the ordinal and returns its former index,
     * for example for a notifyItemRemoved call. Returns -1 when no row matches.
     */
    int removeItemOfType(ItemType itemType){
        for (int i=0;i<this.size();i++) {
            IMultipleAdapterItem item = this.get(i);
            if (item.getItemViewType() == itemType.ordinal()) {
                remove(item);
                return i;
            }
        }

        return -1;
    }

    /**
     * Matches by class instead of view type, and removes only the first tip row.
     */
    int removeTipItem(){
        for (int i=0;i<this.size();i++) {
            IMultipleAdapterItem item = this.get(i);
            if (item instanceof GroupTipItem) {
                remove(item);
                return i;
            }
        }

        return -1;
    }


    @Override
    public int getItemTypeCount() {
        // Tied to the enum's length, so adding a constant changes the count of view types.
        return ItemType.values().length;
    }

    /**
     * Ordinals are the view type numbers, so reordering constants changes which layout each stored
     * type maps to.
     */
    public enum ItemType {
        GROUP,
        GROUP_JOIN,
        UNVERIFIED,
        RATE_FRIENDS,
        RATE_APP,
        NO_ACTIVE_RIDES,
        MISSING_PHONE,
        NEARBY_GROUP,
        HEADER,
        REGULAR_DESTINATIONS,
        EMPTY_ITEM,
        TIP,
        NETWORK_ERROR,
        INVALID
    }
}
