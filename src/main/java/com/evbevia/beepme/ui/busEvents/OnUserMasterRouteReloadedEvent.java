package com.evbevia.beepme.ui.busEvents;

/**
 * Carries only the numeric id of the reloaded master route, not the route.
 */
public class OnUserMasterRouteReloadedEvent extends BaseEvent {

    int routeId;

    public OnUserMasterRouteReloadedEvent(int routeId) {
        super(OnUserMasterRouteReloadedEvent.class.getSimpleName());
        this.routeId = routeId;
    }

    public int getRouteId() {
        return routeId;
    }
}
