/*
 * Bus event carrying the UserMasterRoute whose notification button was clicked, built with a fixed
 * descriptive name. It holds the user's route record rather than a bare MasterRoute.
 */
package com.evbevia.beepme.ui.busEvents;

import com.evbevia.beepme.model.entities.database.UserMasterRoute;

public class OnMasterRouteItemNotificationButtonClickedEvent extends BaseEvent {

    private UserMasterRoute userMasterRoute;

    public OnMasterRouteItemNotificationButtonClickedEvent(UserMasterRoute userMasterRoute) {
        super("ON User Master Route Item Notification button Clicked Event");
        this.userMasterRoute = userMasterRoute;
    }

    public UserMasterRoute getUserMasterRoute() {
        return userMasterRoute;
    }
}
