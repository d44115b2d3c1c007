/*
 * Bus event with no payload, named by its simple class name.
 */
package com.evbevia.beepme.ui.busEvents;

public class OnContactItemClickEvent extends BaseEvent {

    public OnContactItemClickEvent() {
        super(OnContactItemClickEvent.class.getSimpleName());
    }
}
