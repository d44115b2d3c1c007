/*
 * Bus event for removing a partner. It holds the UserPartner and the adapter row that raised it,
 * both final and exposed by getters, so a handler receives the partner and that same row object.
 */
package com.evbevia.beepme.ui.busEvents;

import com.evbevia.beepme.model.entities.database.UserPartner;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;

public class OnClickRemovePartnerEvent extends BaseEvent {

    private final UserPartner partner;
    private final IMultipleAdapterItem adapterItem;

    public OnClickRemovePartnerEvent(UserPartner partner, IMultipleAdapterItem adapterItem) {
        super(OnClickRemovePartnerEvent.class.getSimpleName());
        this.partner = partner;
        this.adapterItem = adapterItem;
    }

    public IMultipleAdapterItem getAdapterItem() {
        return adapterItem;
    }

    public UserPartner getPartner() {
        return partner;
    }
}
