/*
 * Creates RecyclerView view holders for the ride request preview list by turning each view type
 * number back into an ItemType and inflating the matching row layout. Binding happens in the item
 * classes; this adapter only builds holders, and the base adapter receives the item list. Every
 * view type must be an ItemType ordinal, which is what each item's getItemViewType returns.
 */
package com.evbevia.beepme.ui.activities.rideRequestPreview.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.activities.rideRequestPreview.adapter.items.RideRequestPreviewLocationItem;
import com.evbevia.beepme.ui.activities.rideRequestPreview.adapter.items.RideRequestPreviewMessageItem;
import com.evbevia.beepme.ui.activities.rideRequestPreview.adapter.items.RideRequestPreviewPaymentItem;
import com.evbevia.beepme.ui.activities.rideRequestPreview.adapter.items.RideRequestPreviewUserProfileItem;
import com.evbevia.beepme.ui.adapters.AbstractMultipleItemsRecyclerViewAdapter;

public class RideRequestPreviewItemAdapter extends AbstractMultipleItemsRecyclerViewAdapter {

    public RideRequestPreviewItemAdapter(RideRequestPreviewItemList items) {
        super(items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        RecyclerView.ViewHolder result = null;

        // viewType is used as an index into ItemType.values(), so a value outside 0 to 3 throws; a
        // LOCATION item reports 2 and gets the location row.
        RideRequestPreviewItemList.ItemType itemType = RideRequestPreviewItemList.ItemType.values()[viewType];

        switch (itemType) {
            case PROFILE:
                // Rows are inflated with attachToRoot false because RecyclerView attaches each row
                // itself.
                result = new RideRequestPreviewUserProfileItem.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_ride_request_preview_profile, parent, false));
                break;
            case MESSAGE:
                result = new RideRequestPreviewMessageItem.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_ride_request_preview_message, parent, false));
                break;
            case LOCATION:
                result = new RideRequestPreviewLocationItem.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_ride_request_preview_location, parent, false));
                break;
            case PAYMENT:
                result = new RideRequestPreviewPaymentItem.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_ride_request_preview_payment, parent, false));
                break;
        }

        return result;
    }

}
