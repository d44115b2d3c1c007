/*
 * Bus event carrying a selected rating value and the adapter row it came from.
 */
package com.evbevia.beepme.ui.busEvents;

import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;

public class OnClickRatingSelectedEvent extends BaseEvent {

    /**
     * Final, so getRating returns exactly the constructor's value; no range is checked here.
     */
    private final int rating;
    private IMultipleAdapterItem adapterItem;

    public OnClickRatingSelectedEvent(IMultipleAdapterItem adapterItem, int rating) {
        super(OnClickRatingSelectedEvent.class.getSimpleName());
        this.rating = rating;
        this.adapterItem = adapterItem;
    }

    public int getRating() {
        return rating;
    }
}
