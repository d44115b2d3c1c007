/*
 * Bus event carrying the MasterRoute to join, named by its simple class name.
 */
package com.evbevia.beepme.ui.busEvents;

import com.evbevia.beepme.model.entities.database.MasterRoute;

public class OnClickJoinRouteEvent extends BaseEvent {

    /**
     * Set only by the constructor and returned by getMasterRoute as the same reference.
     */
    private MasterRoute masterRoute;

    public OnClickJoinRouteEvent(MasterRoute masterRoute) {
        super(OnClickJoinRouteEvent.class.getSimpleName());
        this.masterRoute = masterRoute;
    }

    public MasterRoute getMasterRoute() {
        return masterRoute;
    }
}
