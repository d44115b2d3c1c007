/*
 * Exposes a selected flag through isSelected(); the protected constructor passes null as the event
 * name.
 */
package com.evbevia.beepme.ui.busEvents;

public class OnUserReasonSelectedEvent extends BaseEvent {

    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    protected OnUserReasonSelectedEvent() {
        super(null);
    }
}
