/*
 * Holds counts of route users and route partners taken from an estimated-reach response, with
 * missing counts set to 0. The private constructor means instances come only from convert or from
 * the shared NULL instance, whose two counts are both 0.
 */
package com.evbevia.beepme.model.entities;

import com.evbevia.beepme.data.network.responses.BMEstimatedReachResponse;

import java.io.Serializable;

public class RouteEstimatedReach implements Serializable {
    public static final RouteEstimatedReach NULL = new RouteEstimatedReach();
    private int routeUsers = 0;
    private int routePartners = 0;

    /**
     * A null response throws; a null count becomes 0.
     */
    public static RouteEstimatedReach convert(BMEstimatedReachResponse bmRouteEstimatedReachResponse) {
        RouteEstimatedReach routeEstimatedReach = new RouteEstimatedReach();
        routeEstimatedReach.routeUsers = bmRouteEstimatedReachResponse.getRouteUsers() != null ? bmRouteEstimatedReachResponse.getRouteUsers().intValue() : 0;
        routeEstimatedReach.routePartners = bmRouteEstimatedReachResponse.getRoutePatners() != null ? bmRouteEstimatedReachResponse.getRoutePatners().intValue() : 0;
        return routeEstimatedReach;
    }

    private RouteEstimatedReach() {

    }

    /**
     * Package-private, so only code in this package reads the counts.
     */
    int getRoutePartners() {
        return routePartners;
    }


    int getRouteUsersCount() {
        return routeUsers;

    }
}
