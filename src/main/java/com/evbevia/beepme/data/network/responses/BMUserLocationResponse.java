/*
 * Holds a locations list and reports whether one arrived.
 */
package com.evbevia.beepme.data.network.responses;

import com.evbevia.beepme.data.entities.BMUserLocation;
import com.evbevia.beepme.data.network.BeepMeField;

public class BMUserLocationResponse {

    @BeepMeField
    BMUserLocation.List locations;

    public BMUserLocation.List getUserLocations() {
        return locations;
    }

    /**
     * Checks only for null, so an empty list still returns true.
     */
    public boolean hasLocations() {
        return locations != null;
    }

}
