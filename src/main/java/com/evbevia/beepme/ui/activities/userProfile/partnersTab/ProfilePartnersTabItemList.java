/*
 * Holds the rows of the partners grid in display order: an optional header or no-partners row at
 * the top, an optional rate-friends row, partner rows, and one load-more row kept at the end while
 * more pages exist. New partner rows are always placed ahead of the load-more row when it is
 * present, and the fragment reads that row's position to tell the adapter where rows changed.
 */
package com.evbevia.beepme.ui.activities.userProfile.partnersTab;

import com.evbevia.beepme.model.entities.database.UserPartner;
import com.evbevia.beepme.ui.activities.userProfile.partnersTab.items.ProfilePartnerItem;
import com.evbevia.beepme.ui.activities.userProfile.partnersTab.items.ProfilePartnersHeaderItem;
import com.evbevia.beepme.ui.activities.userProfile.partnersTab.items.ProfilePartnersLoadMoreItem;
import com.evbevia.beepme.ui.activities.userProfile.partnersTab.items.ProfilePartnersNoPartnersItem;
import com.evbevia.beepme.ui.activities.userProfile.partnersTab.items.ProfilePartnersRateFriendsItem;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;

public class ProfilePartnersTabItemList extends IMultipleAdapterItem.List {

    /**
     * One instance per list, found by indexOf and contains; it is package-visible so the fragment
     * can locate it. addPartners only adds it when it is absent.
     */
    ProfilePartnersLoadMoreItem loadMoreItem = new ProfilePartnersLoadMoreItem();

    private ProfilePartnersTabItemList() {
    }

    private ProfilePartnersTabItemList(UserPartner.List partners) {
        for (UserPartner partner : partners) {
            add(new ProfilePartnerItem(partner));
        }
    }

    public static ProfilePartnersTabItemList ofPartners(UserPartner.List partners) {
        return new ProfilePartnersTabItemList(partners);
    }

    public void addPartners(UserPartner.List partners, boolean addLoadMore) {
        // When a load-more row is present, addLoadMore is ignored and the new rows go just before
        // it. Example: header, 20 partners and load-more (size 22) puts 20 new rows at 21 to 40
        // and moves load-more to 41.
        int loadMoreIndex = indexOf(loadMoreItem);
        IMultipleAdapterItem.List tempList = new ProfilePartnersTabItemList();
        for(UserPartner partner : partners) {
            tempList.add(new ProfilePartnerItem(partner));
        }

        if (loadMoreIndex > -1) {
            addAll(loadMoreIndex, tempList);
        }
        else {
            addAll(tempList);
            if (addLoadMore) {
                add(loadMoreItem);
            }
        }
    }

    public void addPartnersHeader(int totalPartners){
        add(0, new ProfilePartnersHeaderItem(totalPartners));
    }

    public void addNoPartnersItem(){
        add(0, new ProfilePartnersNoPartnersItem());
    }

    public int removeLoadMoreItem() {
        int index = indexOf(loadMoreItem);
        if (remove(loadMoreItem)) {
            return index;
        } else {
            return -1;
        }
    }

    /**
     * Counts the rows minus the load-more row and a header at index 0; for a header, 20 partners
     * and a load-more row that is 22 - 2 = 20.
     */
    public int getPartnerCount(){
        int delta = 0;
        if(contains(loadMoreItem)){
            delta += 1;
        }
        if(size() > 0) {
            Object firstEl = super.get(0);
            if(firstEl instanceof ProfilePartnersHeaderItem){
                delta += 1;
            }
        }
        return size() - delta;
    }


    public void addRateFriendsItem() {
        add(new ProfilePartnersRateFriendsItem());
    }

    @Override
    public int getItemTypeCount() {
        return ItemType.values().length;
    }

    /**
     * The adapter turns a view type back into a constant with values()[viewType], so view types
     * are ordinals of this enum and the order of the constants fixes them.
     */
    public enum ItemType {
        PARTNER,
        LOAD_MORE,
        NO_PARTNERS,
        PARTNERS_HEADER,
        RATE_FRIENDS,
        INVALID,
    }
}
