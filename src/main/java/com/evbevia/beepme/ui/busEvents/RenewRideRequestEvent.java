/*
 * Carries one RideRequest to bus listeners through getRideRequest().
 */
package com.evbevia.beepme.ui.busEvents;

import com.evbevia.beepme.model.entities.database.RideRequest;

public class RenewRideRequestEvent extends BaseEvent {
    private RideRequest rideRequest;

    public RideRequest getRideRequest() {
        return rideRequest;
    }

    /**
     * This constructor passes null as the event name and leaves rideRequest null.
     */
    protected RenewRideRequestEvent() {
        super(null);
    }

    /**
     * Both constructors are protected, so only same-package classes and subclasses can create this
     * event.
     */
    protected RenewRideRequestEvent(RideRequest rideRequest) {
        super(RenewRideRequestEvent.class.getSimpleName());
        this.rideRequest = rideRequest;
    }
}
