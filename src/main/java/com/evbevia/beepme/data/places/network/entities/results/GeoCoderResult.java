package com.evbevia.beepme.data.places.network.entities.results;

import com.evbevia.beepme.data.places.network.entities.Place;

public class GeoCoderResult extends Result {

    private Place result;

    /**
     * @return true if no place was returned
     */
    public boolean isEmpty() {
        return this.result == null;
    }

    /**
     * @return object of type `Place`
     */
    public Place getPlace() {
        return this.result;
    }

    @Override
    public String toString() {
        return "GeoCoderResult{" +
                "status=" + super.toString() +
                "results=" + result +
                '}';
    }
}
