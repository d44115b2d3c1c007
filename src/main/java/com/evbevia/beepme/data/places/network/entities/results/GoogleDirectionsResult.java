/*
 * Holds a directions response that Gson fills in through the SerializedName keys, and exposes the
 * encoded polyline of its first route.
 */
package com.evbevia.beepme.data.places.network.entities.results;

import com.evbevia.beepme.data.places.network.entities.GoogleRoute;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GoogleDirectionsResult implements Serializable {

    @SerializedName("routes")
    public GoogleRoute.List routes;

    @SerializedName("status")
    public String status;

    public GoogleRoute.List getRoutes() {
        return this.routes;
    }

    /**
     * Returns null when routes is missing or empty, so callers must check before drawing; any
     * routes after the first are ignored.
     */
    public String getOverviewPolyline() {
        if (routes == null || routes.isEmpty()) {
            return null;
        }
        return routes.get(0).getPolyLineString();
    }

}
