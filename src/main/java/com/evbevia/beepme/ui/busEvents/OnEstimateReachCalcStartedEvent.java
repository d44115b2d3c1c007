/*
 * Bus event with no payload, named by its simple class name.
 */
package com.evbevia.beepme.ui.busEvents;

public class OnEstimateReachCalcStartedEvent extends BaseEvent {

    public OnEstimateReachCalcStartedEvent() {
        super(OnEstimateReachCalcStartedEvent.class.getSimpleName());
    }

}
