/*
 * The row list behind the ratings tab: an IMultipleAdapterItem.List to which the fragment adds
 * rating rows, a header at the front and a no-ratings row at the end. ItemType names the kinds of
 * row, and the adapter reads each view type number as an index into ItemType.
 */
package com.evbevia.beepme.ui.activities.userProfile.ratingsTab;

import com.evbevia.beepme.model.entities.Rating;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.ui.activities.userProfile.ratingsTab.items.ProfileRatingItem;
import com.evbevia.beepme.ui.activities.userProfile.ratingsTab.items.ProfileRatingsHeaderItem;
import com.evbevia.beepme.ui.activities.userProfile.ratingsTab.items.ProfileRatingsNoRatingsItem;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;

import java.util.List;

public class ProfileRatingsTabItemList extends IMultipleAdapterItem.List{

    /**
     * Order matters: the adapter maps view type n to values()[n], so reordering or inserting
     * constants changes which row each number builds.
     */
    public enum ItemType {
        RATING,
        NO_RATINGS,
        RATINGS_HEADER,
        INVALID
    }

    /**
     * Private, so instances are made through create; each rating becomes one ProfileRatingItem
     * tied to friend.
     */
    private ProfileRatingsTabItemList(List<Rating.List> ratings, User friend) {
        for (Rating.List rating:ratings) {
            this.add(new ProfileRatingItem(rating, friend));
        }
    }

    public static ProfileRatingsTabItemList create(List<Rating.List> ratings, User friend) {
        return new ProfileRatingsTabItemList(ratings,  friend);
    }

    public void addRatings(List<Rating.List> ratings, User friend) {
        for (Rating.List rating:ratings) {
            this.add(new ProfileRatingItem(rating, friend));
        }
    }

    public void addHeader(int ratingsCount) {
        // Inserted at index 0, so every row already present shifts down by one.
        this.add(0, new ProfileRatingsHeaderItem(ratingsCount));
    }

    public void addNoRatings() {
        this.add(new ProfileRatingsNoRatingsItem());
    }

    @Override
    public int getItemTypeCount() {
        // Counts INVALID too, so this returns 4 although only three kinds of row get a holder.
        return ItemType.values().length;
    }
}
