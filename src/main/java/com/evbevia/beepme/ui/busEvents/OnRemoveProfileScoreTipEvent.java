/*
 * A payload-free event, built with no arguments and named by its simple class name.
 */
package com.evbevia.beepme.ui.busEvents;

public class OnRemoveProfileScoreTipEvent extends BaseEvent {
    public OnRemoveProfileScoreTipEvent() {
        super(OnRemoveProfileScoreTipEvent.class.getSimpleName());
    }
}
