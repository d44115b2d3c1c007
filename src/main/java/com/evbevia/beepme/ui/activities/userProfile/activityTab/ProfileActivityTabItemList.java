/*
 * Holds the ordered rows of the activity tab: header or empty-state rows placed at the top, one
 * row per supported activity log entry, and at most one load-more row, which addActivities keeps
 * at the end. Each batch of log entries is turned into typed rows and placed ahead of the
 * load-more row when one is present. ItemType lists the view types the adapter decodes.
 */
package com.evbevia.beepme.ui.activities.userProfile.activityTab;

import com.evbevia.beepme.model.entities.UserActivityLog;
import com.evbevia.beepme.ui.activities.userProfile.activityTab.items.ProfileActivityHeaderItem;
import com.evbevia.beepme.ui.activities.userProfile.activityTab.items.ProfileActivityJoinedGroupItem;
import com.evbevia.beepme.ui.activities.userProfile.activityTab.items.ProfileActivityLoadMoreItem;
import com.evbevia.beepme.ui.activities.userProfile.activityTab.items.ProfileActivityMultiplePartnersItem;
import com.evbevia.beepme.ui.activities.userProfile.activityTab.items.ProfileActivityNoActivitiesItem;
import com.evbevia.beepme.ui.activities.userProfile.activityTab.items.ProfileActivityPartnerItem;
import com.evbevia.beepme.ui.activities.userProfile.activityTab.items.ProfileActivityPostItem;
import com.evbevia.beepme.ui.activities.userProfile.activityTab.items.ProfileActivityRatingItem;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;

public class ProfileActivityTabItemList extends IMultipleAdapterItem.List {
    /**
     * The single load-more row of this list, found again with indexOf and remove. Because of this
     * it is appended at most once, and new pages can be placed in front of it.
     */
    ProfileActivityLoadMoreItem loadMoreItem = new ProfileActivityLoadMoreItem();

    private ProfileActivityTabItemList() {
    }

    /**
     * The field initializer has already run at this point, so addActivities can look up
     * loadMoreItem. Passing false means a new list never starts with a load-more row.
     */
    private ProfileActivityTabItemList(UserActivityLog.List activityList) {
        addActivities(activityList, false);
    }

    public static ProfileActivityTabItemList create(UserActivityLog.List activityList) {
        return new ProfileActivityTabItemList(activityList);
    }

    public void addActivities(UserActivityLog.List activityList, boolean showLoadMore) {
        int index = indexOf(loadMoreItem);

        ProfileActivityTabItemList activitiesList = new ProfileActivityTabItemList();
        for (UserActivityLog activityLog : activityList) {
            // Entries whose type matches none of these cases are skipped and get no row.
            switch (activityLog.getType()) {
                case UserActivityLog.TYPE_POST:
                    activitiesList.add(new ProfileActivityPostItem(activityLog));
                    break;
                case UserActivityLog.TYPE_RATING:
                    activitiesList.add(new ProfileActivityRatingItem(activityLog));
                    break;
                case UserActivityLog.TYPE_PARTNER:
                    activitiesList.add(new ProfileActivityPartnerItem(activityLog));
                    break;
                case UserActivityLog.TYPE_JOINED_GROUP:
                    activitiesList.add(new ProfileActivityJoinedGroupItem(activityLog));
                    break;
                case UserActivityLog.TYPE_MULTIPLE_PARTNERS:
                    activitiesList.add(new ProfileActivityMultiplePartnersItem(activityLog));
                    break;
            }
        }

        // Example: [header, 20 activities, load-more] gives index 21. The next 20 rows go in at
        // 21, and load-more moves to 41. showLoadMore has no effect in this branch.
        if (index > -1) {
            addAll(index, activitiesList);
        } else {
            addAll(activitiesList);
            if (showLoadMore) {
                add(loadMoreItem);
            }
        }
    }

    public void addHeader(int numberOfOnlinePartners) {
        add(0, new ProfileActivityHeaderItem(numberOfOnlinePartners));
    }

    public void addNoActivitiesItem() {
        add(0, new ProfileActivityNoActivitiesItem());
    }

    /**
     * Returns the position the row held before removal, for notifyItemRemoved, or -1 when the row
     * was not in the list.
     */
    public int removeLoadMoreItem() {
        int index = indexOf(loadMoreItem);
        if (remove(loadMoreItem)) {
            return index;
        }
        return -1;
    }

    @Override
    public int getItemTypeCount() {
        return ItemType.values().length;
    }

    /**
     * The adapter decodes a view type by ordinal, so the order of these constants is the mapping
     * between type ints and row kinds.
     */
    public enum ItemType {
        POST,
        RATING,
        GROUP,
        PARTNER,
        LOAD_MORE,
        INVALID,
        NO_ACTIVITIES,
        ACTIVITIES_HEADER,
        MULTIPLE_PARTNERS
    }
}
