/*
 * Creates the view holder for each row type of the activity tab, inflating a separate row layout
 * for each ItemType. The rows come from the ProfileActivityTabItemList passed in, which the
 * fragment keeps changing and then reports through notify calls. This class overrides only holder
 * creation and leaves everything else to AbstractMultipleItemsRecyclerViewAdapter.
 */
package com.evbevia.beepme.ui.activities.userProfile.activityTab;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.activities.userProfile.activityTab.items.ProfileActivityHeaderItem;
import com.evbevia.beepme.ui.activities.userProfile.activityTab.items.ProfileActivityJoinedGroupItem;
import com.evbevia.beepme.ui.activities.userProfile.activityTab.items.ProfileActivityLoadMoreItem;
import com.evbevia.beepme.ui.activities.userProfile.activityTab.items.ProfileActivityMultiplePartnersItem;
import com.evbevia.beepme.ui.activities.userProfile.activityTab.items.ProfileActivityNoActivitiesItem;
import com.evbevia.beepme.ui.activities.userProfile.activityTab.items.ProfileActivityPartnerItem;
import com.evbevia.beepme.ui.activities.userProfile.activityTab.items.ProfileActivityPostItem;
import com.evbevia.beepme.ui.activities.userProfile.activityTab.items.ProfileActivityRatingItem;
import com.evbevia.beepme.ui.adapters.AbstractMultipleItemsRecyclerViewAdapter;

public class ProfileActivityTabItemsAdapter extends AbstractMultipleItemsRecyclerViewAdapter {

    public ProfileActivityTabItemsAdapter(
            ProfileActivityTabItemList itemList) {
        // The fragment keeps its own reference to this same list object and changes it before each
        // notify call.
        super(itemList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        // viewType is decoded as an ItemType ordinal, and a value outside 0 to 8 throws
        // ArrayIndexOutOfBoundsException. Example: 4 decodes to LOAD_MORE.
        ProfileActivityTabItemList.ItemType type = ProfileActivityTabItemList.ItemType.values()[viewType];
        switch (type) {
            case POST:
                // Each row layout is inflated against parent so it gets layout params, but it is
                // not attached, because RecyclerView attaches holders itself.
                viewHolder = new ProfileActivityPostItem.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_profile_activity_post_item, parent, false));
                break;
            case RATING:
                viewHolder = new ProfileActivityRatingItem.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_profile_activity_rating_item, parent, false));
                break;
            case GROUP:
                viewHolder = new ProfileActivityJoinedGroupItem.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_profile_activity_joined_group_item, parent, false));
                break;
            case PARTNER:
                viewHolder = new ProfileActivityPartnerItem.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_profile_activity_partner_item, parent, false));
                break;
            case LOAD_MORE:
                viewHolder = new ProfileActivityLoadMoreItem.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_load_more_activities, parent, false));
                break;
            case NO_ACTIVITIES:
                viewHolder = new ProfileActivityNoActivitiesItem.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_profile_activity_no_activities, parent, false));
                break;
            case ACTIVITIES_HEADER:
                viewHolder = new ProfileActivityHeaderItem.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_profile_activities_header, parent, false));
                break;
            case MULTIPLE_PARTNERS:
                viewHolder = new ProfileActivityMultiplePartnersItem.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_profile_activity_multiple_partners_item, parent, false));
                break;
        }
        // INVALID has no case, so for that type the holder returned here is null.
        return viewHolder;
    }
}
