/*
 * Base for preview items that holds the ride request they render; subclasses read it through
 * getRequest at bind or click time, so setRequest changes what the next bind or click uses.
 */
package com.evbevia.beepme.ui.activities.rideRequestPreview.adapter.items;

import com.evbevia.beepme.model.entities.database.RideRequest;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;

public abstract class AbstractRideRequestPreviewItem implements IMultipleAdapterItem {
    private RideRequest request;

    public AbstractRideRequestPreviewItem(RideRequest request) {
        this.request = request;
    }

    public void setRequest(RideRequest request) {
        this.request = request;
    }

    public RideRequest getRequest() {
        return request;
    }
}
