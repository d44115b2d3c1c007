package com.evbevia.beepme.ui.busEvents;

import com.evbevia.beepme.model.entities.database.RideRequest;

/**
 * Carries the confirmed ride request the user wants to leave, and where the tap came from.
 */
public class LeaveRideEvent extends BaseEvent {

    private final RideRequest rideRequest;
    private final String source;

    public LeaveRideEvent(RideRequest rideRequest, String source) {
        super(LeaveRideEvent.class.getSimpleName());
        this.rideRequest = rideRequest;
        this.source = source;
    }

    public RideRequest getRideRequest() {
        return rideRequest;
    }

    public String getSource() {
        return source;
    }
}
