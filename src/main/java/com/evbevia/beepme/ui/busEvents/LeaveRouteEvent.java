package com.evbevia.beepme.ui.busEvents;

import com.evbevia.beepme.ui.activities.beepmetab.groupsTab.items.GroupContainerItem;

/**
 * Posted by a group row's "leave route" menu item; the subscriber removes the row.
 */
public class LeaveRouteEvent extends BaseEvent {

    private final GroupContainerItem item;

    public LeaveRouteEvent(GroupContainerItem item) {
        super(LeaveRouteEvent.class.getSimpleName());
        this.item = item;
    }

    public GroupContainerItem getItem() {
        return item;
    }
}
