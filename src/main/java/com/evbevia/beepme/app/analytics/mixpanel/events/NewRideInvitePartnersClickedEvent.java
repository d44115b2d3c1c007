/*
 * Invite-partners click event; isDriver records the caller's role flag under "is_driver" and
 * returns this.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class NewRideInvitePartnersClickedEvent extends BaseEvent {

    public NewRideInvitePartnersClickedEvent() {
        super("new ride - invite partners clicked");
    }

    public NewRideInvitePartnersClickedEvent isDriver(boolean isDriver) {
        put("is_driver", isDriver);
        return this;
    }
}
