/*
 * Bus event whose protected constructor passes null as the event name.
 */
package com.evbevia.beepme.ui.busEvents;

public class OnGetMatchesFailureEvent extends BaseEvent {

    protected OnGetMatchesFailureEvent() {
        super(null);
    }

}
