/*
 * Creates view holders for the partners grid, choosing the row layout and holder class from the
 * view type. Each view type is read as an ordinal of ProfilePartnersTabItemList.ItemType, and the
 * item list is handed to the base adapter at construction.
 */
package com.evbevia.beepme.ui.activities.userProfile.partnersTab;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.activities.userProfile.partnersTab.items.ProfilePartnerItem;
import com.evbevia.beepme.ui.activities.userProfile.partnersTab.items.ProfilePartnersHeaderItem;
import com.evbevia.beepme.ui.activities.userProfile.partnersTab.items.ProfilePartnersLoadMoreItem;
import com.evbevia.beepme.ui.activities.userProfile.partnersTab.items.ProfilePartnersNoPartnersItem;
import com.evbevia.beepme.ui.activities.userProfile.partnersTab.items.ProfilePartnersRateFriendsItem;
import com.evbevia.beepme.ui.adapters.AbstractMultipleItemsRecyclerViewAdapter;

public class ProfilePartnersTabItemsAdapter extends AbstractMultipleItemsRecyclerViewAdapter{


    public ProfilePartnersTabItemsAdapter(ProfilePartnersTabItemList items) {
        super(items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // A view type outside the enum's range throws ArrayIndexOutOfBoundsException here.
        ProfilePartnersTabItemList.ItemType itemType = ProfilePartnersTabItemList.ItemType.values()[viewType];
        View view;
        // Each case inflates its row layout with attachToRoot false, because the RecyclerView
        // attaches the view itself, and wraps it in the matching item's ViewHolder.
        switch (itemType) {
            case PARTNER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_profile_partner_item, parent, false);
                holder = new ProfilePartnerItem.ViewHolder(view);
                break;
            case LOAD_MORE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_profile_partner_load_more_item, parent, false);
                holder = new ProfilePartnersLoadMoreItem.ViewHolder(view);
                break;
            case NO_PARTNERS:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_profile_partners_no_partners, parent, false);
                holder = new ProfilePartnersNoPartnersItem.ViewHolder(view);
                break;
            case PARTNERS_HEADER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_profile_partners_header, parent, false);
                holder = new ProfilePartnersHeaderItem.ViewHolder(view);
                break;
            case RATE_FRIENDS:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_rate_friends, parent, false);
                holder = new ProfilePartnersRateFriendsItem.ViewHolder(view);
                break;
        }
        // INVALID matches no case, so holder is still null when that type is requested.
        return holder;
    }
}
