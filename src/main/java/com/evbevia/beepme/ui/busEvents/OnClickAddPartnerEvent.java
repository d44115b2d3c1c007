package com.evbevia.beepme.ui.busEvents;

import com.evbevia.beepme.model.entities.database.UserPartner;

/**
 * Carries the user partner to send a partner request to.
 */
public class OnClickAddPartnerEvent extends BaseEvent {

    private final UserPartner partner;

    public OnClickAddPartnerEvent(UserPartner partner) {
        super(OnClickAddPartnerEvent.class.getSimpleName());
        this.partner = partner;
    }

    public UserPartner getPartner() {
        return partner;
    }
}
