/*
 * Bus event for closing a sticky item; it carries the final adapter row reference, which
 * getAdapterItem returns unchanged.
 */
package com.evbevia.beepme.ui.busEvents;

import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;

public class OnClickStickyItemCloseEvent extends BaseEvent {

    private final IMultipleAdapterItem adapterItem;

    public OnClickStickyItemCloseEvent(IMultipleAdapterItem adapterItem) {
        super(OnClickStickyItemCloseEvent.class.getSimpleName());
        this.adapterItem = adapterItem;
    }

    public IMultipleAdapterItem getAdapterItem() {
        return adapterItem;
    }
}
