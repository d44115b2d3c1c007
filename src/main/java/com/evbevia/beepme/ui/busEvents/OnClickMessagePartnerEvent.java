/*
 * Bus event carrying the UserPartner to message and the adapter row it came from. Both references
 * are final and are set only by the constructor, and getPartner returns the partner as passed.
 */
package com.evbevia.beepme.ui.busEvents;

import com.evbevia.beepme.model.entities.database.UserPartner;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;

public class OnClickMessagePartnerEvent extends BaseEvent {

    private final UserPartner partner;
    private final IMultipleAdapterItem adapterItem;

    public OnClickMessagePartnerEvent(UserPartner partner, IMultipleAdapterItem adapterItem) {
        super(OnClickMessagePartnerEvent.class.getSimpleName());
        this.partner = partner;
        this.adapterItem = adapterItem;
    }

    public UserPartner getPartner() {
        return partner;
    }

}
