package com.evbevia.beepme.ui.busEvents;

import com.evbevia.beepme.model.entities.database.SuggestedPartner;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;

/**
 * Posted by a partner suggestion row of the wizard's add-partners step, with the suggestion and
 * the row itself.
 */
public class OnClickAddPartnerStepEvent extends BaseEvent {

    private final SuggestedPartner suggestedPartner;
    private final IMultipleAdapterItem item;

    public OnClickAddPartnerStepEvent(SuggestedPartner suggestedPartner, IMultipleAdapterItem item) {
        super(OnClickAddPartnerStepEvent.class.getSimpleName());
        this.suggestedPartner = suggestedPartner;
        this.item = item;
    }

    public SuggestedPartner getSuggestedPartner() {
        return suggestedPartner;
    }

    public IMultipleAdapterItem getItem() {
        return item;
    }
}
