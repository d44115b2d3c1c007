package com.evbevia.beepme.ui.busEvents;

import com.evbevia.beepme.model.entities.database.MasterRoute;
import com.evbevia.beepme.ui.activities.beepmetab.groupsTab.items.GroupContainerItem;

/**
 * Posted by a group row's "leave route" menu item; the subscriber reads the row's master route.
 */
public class LeaveRouteEvent extends BaseEvent {

    private final GroupContainerItem item;

    public LeaveRouteEvent(GroupContainerItem item) {
        super(LeaveRouteEvent.class.getSimpleName());
        this.item = item;
    }

    public MasterRoute getMasterRoute() {
        return item.getUserMasterRoute().getMasterRoute();
    }
}
