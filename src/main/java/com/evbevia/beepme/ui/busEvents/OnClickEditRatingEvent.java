/*
 * Bus event with no payload; it passes its simple class name up and prints a fixed label from
 * toString.
 */
package com.evbevia.beepme.ui.busEvents;

public class OnClickEditRatingEvent extends BaseEvent {


    public OnClickEditRatingEvent() {
        super(OnClickEditRatingEvent.class.getSimpleName());
    }

    @Override
    public String toString() {
        return "OnClickEditRatingEvent";
    }
}
