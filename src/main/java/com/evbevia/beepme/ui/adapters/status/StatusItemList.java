/*
 * Holds two fixed status lists, offer and search, each pairing a RideStatus with its label string,
 * and maps a status to its row index.
 */
package com.evbevia.beepme.ui.adapters.status;

import com.evbevia.beepme.R;
import com.evbevia.beepme.data.entities.RideStatus;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;

import java.util.Arrays;
import java.util.List;

public class StatusItemList extends IMultipleAdapterItem.List {

    /**
     * The order here is the display order and the index positionOf returns. These Item objects,
     * with their selection flags, are shared by every adapter built on this list.
     */
    public static final StatusItemList offerItems = new StatusItemList(Arrays.asList(
            new RideStatusAdapter.Item(RideStatus.ACTIVE, R.string.status_seats_available),
            new RideStatusAdapter.Item(RideStatus.LAST, R.string.status_last_seat),
            new RideStatusAdapter.Item(RideStatus.FULL, R.string.status_car_is_full),
            new RideStatusAdapter.Item(RideStatus.CANCELED, R.string.status_driver_ride_canceled)));

    public static final StatusItemList searchItems = new StatusItemList(Arrays.asList(
            new RideStatusAdapter.Item(RideStatus.ACTIVE, R.string.status_looking_for_a_ride),
            new RideStatusAdapter.Item(RideStatus.FOUND, R.string.status_found_a_ride),
            new RideStatusAdapter.Item(RideStatus.CANCELED, R.string.status_ride_canceled)));

    private StatusItemList(List<RideStatusAdapter.Item> itemList) {
        super();
        addAll(itemList);
    }

    @Override
    public int getItemTypeCount() {
        // Reports one type per RideStatus constant rather than per item, because item view types
        // are status ordinals.
        return RideStatus.values().length;
    }

    public int positionOf(RideStatus status) {
        // Compares each item's view type with the status ordinal in list order. It returns the
        // first matching index, or -1 when the status is absent, as FOUND is from offerItems.
        int position = 0;
        for (IMultipleAdapterItem item : this) {
            if (item.getItemViewType() == status.ordinal()) {
                return position;
            }
            position++;
        }
        return -1;
    }
}
