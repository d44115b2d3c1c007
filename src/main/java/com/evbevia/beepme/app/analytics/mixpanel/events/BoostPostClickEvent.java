/*
 * Event for a boost-post click; rideRequests writes "role" as "driver" when asDriver is true and
 * "rider" otherwise, plus the request count.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class BoostPostClickEvent extends BaseEvent {
    public BoostPostClickEvent() {
        super("Boost post - click");
    }

    public BoostPostClickEvent boosters(int number) {
        put("boosters", number);
        return this;
    }

    public BoostPostClickEvent rideRequests(boolean asDriver, int sendRequests) {
        put("role", asDriver ? "driver" : "rider");
        put("send requests", sendRequests);
        return this;
    }
}
