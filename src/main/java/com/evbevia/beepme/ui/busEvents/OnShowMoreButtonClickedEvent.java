/*
 * Carries one IMultipleAdapterItem to bus listeners; the final field holds the reference passed to
 * the constructor for the event's whole life.
 */
package com.evbevia.beepme.ui.busEvents;

import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;

public class OnShowMoreButtonClickedEvent extends BaseEvent {
    private final IMultipleAdapterItem item;

    public OnShowMoreButtonClickedEvent(IMultipleAdapterItem item) {
        super(OnShowMoreButtonClickedEvent.class.getSimpleName());
        this.item = item;
    }

    public IMultipleAdapterItem getItem() {
        return item;
    }
}
