/*
 * Bus event carrying the clicked nearby group's MasterRoute, named by its simple class name.
 */
package com.evbevia.beepme.ui.busEvents;

import com.evbevia.beepme.model.entities.database.MasterRoute;

public class OnNearbyGroupClickedEvent extends BaseEvent {

    /**
     * Package-private and non-final, so classes in this package can reassign it directly.
     */
    MasterRoute masterRoute;

    public OnNearbyGroupClickedEvent(MasterRoute masterRoute) {
        super(OnNearbyGroupClickedEvent.class.getSimpleName());
        this.masterRoute = masterRoute;
    }

    public MasterRoute getMasterRoute() {
        return masterRoute;
    }
}
