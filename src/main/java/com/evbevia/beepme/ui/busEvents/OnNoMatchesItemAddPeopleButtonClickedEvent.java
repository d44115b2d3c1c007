/*
 * Carries one MasterRoute to bus listeners; the constructor passes the simple class name to
 * BaseEvent and stores the route unchanged.
 */
package com.evbevia.beepme.ui.busEvents;

import com.evbevia.beepme.model.entities.database.MasterRoute;

public class OnNoMatchesItemAddPeopleButtonClickedEvent extends BaseEvent {
    private MasterRoute route;

    public OnNoMatchesItemAddPeopleButtonClickedEvent(MasterRoute route) {
        super(OnNoMatchesItemAddPeopleButtonClickedEvent.class.getSimpleName());
        this.route = route;
    }

    public MasterRoute getRoute() {
        return route;
    }
}
