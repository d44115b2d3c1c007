/*
 * Builds a ViewHolder for each kind of row in a ProfileRatingsTabItemList by inflating the row
 * layout that matches the view type.
 */
package com.evbevia.beepme.ui.activities.userProfile.ratingsTab;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.activities.userProfile.ratingsTab.items.ProfileRatingItem;
import com.evbevia.beepme.ui.activities.userProfile.ratingsTab.items.ProfileRatingsHeaderItem;
import com.evbevia.beepme.ui.activities.userProfile.ratingsTab.items.ProfileRatingsNoRatingsItem;
import com.evbevia.beepme.ui.adapters.AbstractMultipleItemsRecyclerViewAdapter;

public class ProfileRatingsTabItemsAdapter extends AbstractMultipleItemsRecyclerViewAdapter {
    public ProfileRatingsTabItemsAdapter(ProfileRatingsTabItemList items) {
        super(items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;

        // viewType is an index into ItemType, so 0 builds a rating row, 1 the no-ratings row and 2
        // the header; a number outside 0 to 3 throws ArrayIndexOutOfBoundsException.
        ProfileRatingsTabItemList.ItemType type = ProfileRatingsTabItemList.ItemType.values()[viewType];
        switch (type) {
            case RATING:
                // Inflated with parent but not attached, so the row takes the parent's layout
                // parameters while RecyclerView adds it itself.
                holder = new ProfileRatingItem.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_profile_rating_item, parent, false));
                break;
            case NO_RATINGS:
                holder = new ProfileRatingsNoRatingsItem.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_profile_ratings_no_ratings, parent, false));
                break;
            case RATINGS_HEADER:
                holder = new ProfileRatingsHeaderItem.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_profile_ratings_header, parent, false));
                break;
        }

        // For INVALID no case matches, so null is returned.
        return holder;
    }
}
