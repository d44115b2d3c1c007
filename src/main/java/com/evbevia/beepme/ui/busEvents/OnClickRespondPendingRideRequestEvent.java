/*
 * Bus event carrying a pending RideRequest and an action string for responding to it; both fields
 * are set only in the constructor.
 */
package com.evbevia.beepme.ui.busEvents;

import com.evbevia.beepme.model.entities.database.RideRequest;

public class OnClickRespondPendingRideRequestEvent extends BaseEvent {

    private RideRequest rideRequest;
    /**
     * Stored exactly as passed; its value is not checked here.
     */
    private String action;

    public OnClickRespondPendingRideRequestEvent(RideRequest rideRequest, String action) {
        super(OnClickRespondPendingRideRequestEvent.class.getSimpleName());
        this.rideRequest = rideRequest;
        this.action = action;
    }

    public RideRequest getRideRequest() {
        return rideRequest;
    }

}
