/*
 * Bus event carrying the MasterRoute that users are to be invited to, named by its simple class
 * name.
 */
package com.evbevia.beepme.ui.busEvents;

import com.evbevia.beepme.model.entities.database.MasterRoute;

public class OnClickInviteUsersEvent extends BaseEvent {

    /**
     * Set only by the constructor and returned by getMasterRoute as the same reference.
     */
    private MasterRoute masterRoute;

    public OnClickInviteUsersEvent(MasterRoute masterRoute) {
        super(OnClickInviteUsersEvent.class.getSimpleName());
        this.masterRoute = masterRoute;
    }

    public MasterRoute getMasterRoute() {
        return masterRoute;
    }
}
