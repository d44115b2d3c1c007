package com.evbevia.beepme.ui.busEvents;

import com.evbevia.beepme.model.entities.database.UserMasterRoute;

/**
 * New ride click. It carries the user's route and whether the user offers the ride as its driver.
 */
public class OnNewRideClickedEvent extends BaseEvent {

    private final UserMasterRoute userMasterRoute;
    private final boolean driver;

    /**
     * Both fields are final, so the route and the driver flag cannot change after the event is
     * built.
     */
    public OnNewRideClickedEvent(UserMasterRoute userMasterRoute, boolean driver) {
        super(OnNewRideClickedEvent.class.getSimpleName());
        this.userMasterRoute = userMasterRoute;
        this.driver = driver;
    }

    public boolean isDriver() {
        return driver;
    }

    public UserMasterRoute getUserMasterRoute() {
        return userMasterRoute;
    }
}
