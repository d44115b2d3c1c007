package com.evbevia.beepme.ui.busEvents;

/**
 * Carries only the number of the user's active master routes after a reload, not the routes.
 */
public class OnUserMasterRouteReloadedEvent extends BaseEvent {

    int routeCount;

    public OnUserMasterRouteReloadedEvent(int routeCount) {
        super(OnUserMasterRouteReloadedEvent.class.getSimpleName());
        this.routeCount = routeCount;
    }

    public int getRouteCount() {
        return routeCount;
    }
}
