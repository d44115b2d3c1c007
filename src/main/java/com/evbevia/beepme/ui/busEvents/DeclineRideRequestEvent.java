/*
 * Immutable bus event: the constructor names the event after its class for BaseEvent's toString,
 * and getRideRequest returns the request exactly as passed.
 */
package com.evbevia.beepme.ui.busEvents;

import com.evbevia.beepme.model.entities.database.RideRequest;

/**
 * Carries the ride request to decline.
 */
public class DeclineRideRequestEvent extends BaseEvent {

    private final RideRequest rideRequest;

    public DeclineRideRequestEvent(RideRequest rideRequest) {
        super(DeclineRideRequestEvent.class.getSimpleName());
        this.rideRequest = rideRequest;
    }

    public RideRequest getRideRequest() {
        return rideRequest;
    }
}
