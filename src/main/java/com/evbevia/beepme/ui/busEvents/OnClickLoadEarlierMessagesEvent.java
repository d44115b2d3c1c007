/*
 * Bus event with no payload, named by its simple class name.
 */
package com.evbevia.beepme.ui.busEvents;

public class OnClickLoadEarlierMessagesEvent extends BaseEvent {

    public OnClickLoadEarlierMessagesEvent() {
        super(OnClickLoadEarlierMessagesEvent.class.getSimpleName());
    }
}
