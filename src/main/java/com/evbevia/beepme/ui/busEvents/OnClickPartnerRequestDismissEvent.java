/*
 * Bus event for dismissing a partner request. It holds the PartnerRequest and the adapter row that
 * raised it, both final, so a handler gets the request and that same row object.
 */
package com.evbevia.beepme.ui.busEvents;

import com.evbevia.beepme.model.entities.database.PartnerRequest;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;

public class OnClickPartnerRequestDismissEvent extends BaseEvent {

    private final PartnerRequest partnerRequest;
    /**
     * The row object as passed in, returned unchanged by getAdapterItem.
     */
    private final IMultipleAdapterItem adapterItem;

    public OnClickPartnerRequestDismissEvent(PartnerRequest partnerRequest, IMultipleAdapterItem adapterItem) {
        super(OnClickPartnerRequestDismissEvent.class.getSimpleName());
        this.partnerRequest = partnerRequest;
        this.adapterItem = adapterItem;
    }

    public PartnerRequest getPartnerRequest() {
        return partnerRequest;
    }

    public IMultipleAdapterItem getAdapterItem() {
        return adapterItem;
    }
}
