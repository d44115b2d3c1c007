/*
 * Carries a RideRequest and a source string, both final fields set once in the constructor, with
 * the event's simple class name as its name.
 */
package com.evbevia.beepme.ui.busEvents;

import com.evbevia.beepme.model.entities.database.RideRequest;

public class SeeRideDetailsEvent extends BaseEvent {

    private final RideRequest rideRequest;
    private final String source;

    public SeeRideDetailsEvent(RideRequest rideRequest, String source) {
        super(SeeRideDetailsEvent.class.getSimpleName());
        this.source = source;
        this.rideRequest = rideRequest;
    }

    public RideRequest getRideRequest() {
        return rideRequest;
    }
}
