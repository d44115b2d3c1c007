/*
 * A payload-free event whose only content is its simple class name.
 */
package com.evbevia.beepme.ui.busEvents;

public class OnRegularDestinationClickedEvent extends BaseEvent {

    public OnRegularDestinationClickedEvent() {
        super(OnRegularDestinationClickedEvent.class.getSimpleName());
    }
}
