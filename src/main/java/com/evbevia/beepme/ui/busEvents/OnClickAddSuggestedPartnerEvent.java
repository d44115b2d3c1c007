package com.evbevia.beepme.ui.busEvents;

import com.evbevia.beepme.model.entities.database.SuggestedPartner;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;

/**
 * Posted by a partner suggestion row, with the suggestion and the row, so the subscriber can send
 * the request and remove the row.
 */
public class OnClickAddSuggestedPartnerEvent extends BaseEvent {

    private final SuggestedPartner suggestedPartner;
    private final IMultipleAdapterItem adapterItem;

    public OnClickAddSuggestedPartnerEvent(SuggestedPartner suggestedPartner, IMultipleAdapterItem adapterItem) {
        super(OnClickAddSuggestedPartnerEvent.class.getSimpleName());
        this.suggestedPartner = suggestedPartner;
        this.adapterItem = adapterItem;
    }

    public SuggestedPartner getSuggestedPartner() {
        return suggestedPartner;
    }

    public IMultipleAdapterItem getAdapterItem() {
        return adapterItem;
    }
}
