/*
 * Carries a ride's title, RideType, origin, destination and int position to bus listeners, all set
 * once in the constructor and read through getters.
 */
package com.evbevia.beepme.ui.busEvents;

import com.evbevia.beepme.ui.activities.route.RouteActivity;

public class OnRideClickedEvent extends BaseEvent {
    /**
     * These fields are package-private rather than private, so other classes in this package can
     * read or change them directly without the getters.
     */
    String title;
    RouteActivity.RideType rideType;
    String origin;
    String destination;
    int position;

    public OnRideClickedEvent(String title, RouteActivity.RideType rideType, String origin, String destination, int position) {
        super(OnRideClickedEvent.class.getSimpleName());
        this.title = title;
        this.rideType = rideType;
        this.origin = origin;
        this.destination = destination;
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public RouteActivity.RideType getRideType() {
        return rideType;
    }

    public String getOrigin() {
        return origin;
    }

    public String getDestination() {
        return destination;
    }

    public int getPosition() {
        return position;
    }
}
