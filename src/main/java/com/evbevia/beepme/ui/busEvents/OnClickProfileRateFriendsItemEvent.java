/*
 * Bus event with one boolean flag, enabled, fixed in the constructor and read back through
 * getEnabled.
 */
package com.evbevia.beepme.ui.busEvents;

public class OnClickProfileRateFriendsItemEvent extends BaseEvent {

    private boolean enabled;

    public OnClickProfileRateFriendsItemEvent(boolean enabled) {
        super(OnClickProfileRateFriendsItemEvent.class.getSimpleName());
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
