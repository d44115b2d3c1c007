/*
 * Bus event carrying the MasterRoute whose leave-route button was clicked, built with a fixed
 * descriptive name rather than the class name.
 */
package com.evbevia.beepme.ui.busEvents;

import com.evbevia.beepme.model.entities.database.MasterRoute;

public class OnMasterRouteItemLeaveRouteButtonClickedEvent extends BaseEvent {

    private MasterRoute masterRoute;

    public OnMasterRouteItemLeaveRouteButtonClickedEvent(MasterRoute masterRoute) {
        super("ON User Master Route Item Leave Route button Clicked Event");
        this.masterRoute = masterRoute;
    }

    public MasterRoute getMasterRoute() {
        return masterRoute;
    }
}
