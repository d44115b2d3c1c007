/*
 * Creates row view holders for the carousel list. The view type is read as an ordinal of
 * BoostRequestCarouselItemsList.ItemType, and each constant maps to its own row layout and holder
 * class. The list is passed to the AbstractMultipleItemsRecyclerViewAdapter constructor, and this
 * class overrides only onCreateViewHolder.
 */
package com.evbevia.beepme.ui.activities.boostRequestCarousel.fragmentItems;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.activities.boostRequestCarousel.fragmentItems.items.BoostRequestCarouselBonusDescriptionItem;
import com.evbevia.beepme.ui.activities.boostRequestCarousel.fragmentItems.items.BoostRequestCarouselBonusItem;
import com.evbevia.beepme.ui.activities.boostRequestCarousel.fragmentItems.items.BoostRequestCarouselHeaderItem;
import com.evbevia.beepme.ui.activities.boostRequestCarousel.fragmentItems.items.BoostRequestCarouselPostItem;
import com.evbevia.beepme.ui.adapters.AbstractMultipleItemsRecyclerViewAdapter;
import com.evbevia.beepme.ui.adapters.messenger.items.ChatNetworkErrorItem;

public class BoostRequestCarouselItemsAdapter extends AbstractMultipleItemsRecyclerViewAdapter {
    private final BoostRequestCarouselItemsList items;

    public BoostRequestCarouselItemsAdapter(BoostRequestCarouselItemsList items) {
        super(items);
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType must be an ordinal in the range 0 to 4. For example, 2 maps to
        // BONUS_DESCRIPTION, and anything outside the range throws ArrayIndexOutOfBoundsException.
        BoostRequestCarouselItemsList.ItemType itemType = BoostRequestCarouselItemsList.ItemType.values()[viewType];
        // The switch has a case for each of the five current ItemType constants, and each case
        // assigns a holder.
        RecyclerView.ViewHolder viewHolder = null;
        switch (itemType) {
            case POST:
                viewHolder = new BoostRequestCarouselPostItem.ViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_boost_request_carousel_post, parent, false));
                break;
            case BONUS:
                viewHolder = new BoostRequestCarouselBonusItem.ViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_boost_request_carousel_bonus, parent, false));
                break;
            case BONUS_DESCRIPTION:
                viewHolder = new BoostRequestCarouselBonusDescriptionItem.ViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_boost_request_carousel_bonus_description, parent, false));
                break;
            case HEADER:
                viewHolder = new BoostRequestCarouselHeaderItem.ViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_boost_request_carousel_header, parent, false));
                break;
            case NETWORK_ERROR:
                // Network error rows reuse the chat screen's holder and layout.
                viewHolder = new ChatNetworkErrorItem.ViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_chat_network_error, parent, false));
                break;
        }

        return viewHolder;
    }
}
