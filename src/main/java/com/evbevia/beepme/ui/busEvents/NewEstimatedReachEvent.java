package com.evbevia.beepme.ui.busEvents;

/**
 * Posted when a new estimated reach has been calculated; the dialogs read it from the builder.
 */
public class NewEstimatedReachEvent extends BaseEvent {

    public NewEstimatedReachEvent() {
        super(NewEstimatedReachEvent.class.getSimpleName());
    }
}
