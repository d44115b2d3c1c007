/*
 * Bus event carrying two Location values from a route item's map click; both are final and the
 * getters return them as given.
 */
package com.evbevia.beepme.ui.busEvents;

import com.evbevia.beepme.model.entities.database.Location;

public class OnMasterRouteItemMapClickEvent extends BaseEvent {

    /**
     * Kept apart as first and second, so swapping the constructor arguments swaps what each getter
     * returns.
     */
    private final Location firstLocation;
    private final Location secondLocation;

    public OnMasterRouteItemMapClickEvent(Location firstLocation, Location secondLocation) {
        super("ON User Master Route Item Map Clicked Event");
        this.firstLocation = firstLocation;
        this.secondLocation = secondLocation;
    }

    public Location getSecondLocation() {
        return secondLocation;
    }

    public Location getFirstLocation() {
        return firstLocation;
    }

}
