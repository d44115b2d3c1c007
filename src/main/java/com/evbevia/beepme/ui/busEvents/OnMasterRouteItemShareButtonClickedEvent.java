/*
 * Bus event carrying the MasterRoute whose share button was clicked, built with a fixed
 * descriptive name rather than the class name.
 */
package com.evbevia.beepme.ui.busEvents;

import com.evbevia.beepme.model.entities.database.MasterRoute;

public class OnMasterRouteItemShareButtonClickedEvent extends BaseEvent {

    private MasterRoute masterRoute;

    public OnMasterRouteItemShareButtonClickedEvent(MasterRoute masterRoute) {
        super("ON Master Route Item Share button Clicked Event");
        this.masterRoute = masterRoute;
    }

    public MasterRoute getMasterRoute() {
        return masterRoute;
    }
}
