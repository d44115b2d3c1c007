package com.evbevia.beepme.ui.busEvents;

import com.evbevia.beepme.model.entities.database.UserMasterRoute;

/**
 * New ride click. It carries the user's route and whether the ride should recur.
 */
public class OnNewRideClickedEvent extends BaseEvent {

    private final UserMasterRoute userMasterRoute;
    private final boolean recurring;

    /**
     * Both fields are final, so the route and the recurring flag cannot change after the event is
     * built.
     */
    public OnNewRideClickedEvent(UserMasterRoute userMasterRoute, boolean recurring) {
        super(OnNewRideClickedEvent.class.getSimpleName());
        this.userMasterRoute = userMasterRoute;
        this.recurring = recurring;
    }

    public boolean getRecurring() {
        return recurring;
    }

    public UserMasterRoute getUserMasterRoute() {
        return userMasterRoute;
    }
}
