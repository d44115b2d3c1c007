/*
 * Bus event with no payload, named by its simple class name.
 */
package com.evbevia.beepme.ui.busEvents;

public class OnClickLoadMoreEvent extends BaseEvent {

    public OnClickLoadMoreEvent() {
        super(OnClickLoadMoreEvent.class.getSimpleName());
    }
}
