package com.evbevia.beepme.ui.activities.declineRideRequest.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.evbevia.beepme.ui.adapters.AbstractMultipleLayoutAdapter;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;

public class DeclineRideAdapter extends AbstractMultipleLayoutAdapter {
    /**
     * forRide true builds the five ride-request reasons; false builds the eight invitation
     * reasons.
     */
    public static DeclineRideAdapter create(Context context, LayoutInflater layoutInflater, boolean forRide) {
        return new DeclineRideAdapter(context, layoutInflater, new DeclineRideItemList(forRide));
    }

    private DeclineRideAdapter(Context context, LayoutInflater layoutInflater, IMultipleAdapterItem.List items) {
        super(context, layoutInflater, items);
    }

    @Override
    public int getViewTypeCount() {
        // Row types come from the ItemType enum, so every item's getItemViewType must return an
        // ordinal below this count.
        return DeclineRideItemList.ItemType.values().length;
    }
}
