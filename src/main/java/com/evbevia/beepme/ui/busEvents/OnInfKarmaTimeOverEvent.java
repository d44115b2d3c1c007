/*
 * Bus event with no payload, built with the fixed name OnKarmaPendingTimeOverEvent.
 */
package com.evbevia.beepme.ui.busEvents;

public class OnInfKarmaTimeOverEvent extends BaseEvent {

    public OnInfKarmaTimeOverEvent() {
        super("OnKarmaPendingTimeOverEvent");
    }
}
