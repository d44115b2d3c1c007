/*
 * Bus event carrying the id of the user to rate, named by its simple class name.
 */
package com.evbevia.beepme.ui.busEvents;

public class OnClickRateUserEvent extends BaseEvent {

    private String userId;

    public OnClickRateUserEvent(String userId) {
        super(OnClickRateUserEvent.class.getSimpleName());
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
