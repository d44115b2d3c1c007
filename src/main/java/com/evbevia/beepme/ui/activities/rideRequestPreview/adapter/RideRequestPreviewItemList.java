/*
 * Builds the fixed list of items shown in a ride request preview and defines the view types those
 * items report. The constructor adds, in this order, the message item, the pickup location, the
 * drop-off location and the payment item, all sharing one request. The compact flag goes to the
 * location and payment items.
 */
package com.evbevia.beepme.ui.activities.rideRequestPreview.adapter;

import com.evbevia.beepme.model.entities.database.RideRequest;
import com.evbevia.beepme.ui.activities.rideRequestPreview.adapter.items.AbstractRideRequestPreviewItem;
import com.evbevia.beepme.ui.activities.rideRequestPreview.adapter.items.RideRequestPreviewLocationItem;
import com.evbevia.beepme.ui.activities.rideRequestPreview.adapter.items.RideRequestPreviewMessageItem;
import com.evbevia.beepme.ui.activities.rideRequestPreview.adapter.items.RideRequestPreviewPaymentItem;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;

public class RideRequestPreviewItemList extends IMultipleAdapterItem.List {

    public enum ItemType {
        PROFILE,
        MESSAGE,
        LOCATION,
        PAYMENT
    }

    public RideRequestPreviewItemList(RideRequest request, boolean compact) {
        add(new RideRequestPreviewMessageItem(request));
        add(new RideRequestPreviewLocationItem(request, true, compact));
        add(new RideRequestPreviewLocationItem(request, false, compact));
        add(new RideRequestPreviewPaymentItem(request, compact));
    }

    @Override
    public int getItemTypeCount() {
        return ItemType.values().length;
    }

    /**
     * Replaces the request on every item so the next bind shows the new data; each item must
     * extend AbstractRideRequestPreviewItem or the cast throws.
     */
    public void setRequest(RideRequest request) {
        for(IMultipleAdapterItem item : this) {
            AbstractRideRequestPreviewItem requestItem = AbstractRideRequestPreviewItem.class.cast(item);
            requestItem.setRequest(request);
        }
    }
}
