/*
 * Invite-partners count event. The count arrives as a String and is stored as given, and isDriver
 * adds the role flag.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class NewRideInvitePartnersCountEvent extends BaseEvent {

    public NewRideInvitePartnersCountEvent(String count) {
        super("new ride - invite partners count");
        put("count", count);
    }

    public NewRideInvitePartnersCountEvent isDriver(boolean isDriver) {
        put("is_driver", isDriver);
        return this;
    }
}
