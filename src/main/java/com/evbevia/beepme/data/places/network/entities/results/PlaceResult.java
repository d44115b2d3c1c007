/*
 * Carries a single Place together with the status check inherited from Result.
 */
package com.evbevia.beepme.data.places.network.entities.results;

import com.evbevia.beepme.data.places.network.entities.Place;

public class PlaceResult extends Result {

    private Place result;

    public Place getPlace() {
        return this.result;
    }

    @Override
    public String toString() {
        return "PlaceResult{" +
            "result=" + result +
            '}';
    }
}
