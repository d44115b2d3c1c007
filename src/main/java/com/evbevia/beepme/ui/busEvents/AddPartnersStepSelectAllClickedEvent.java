package com.evbevia.beepme.ui.busEvents;

/**
 * Posted by the "select all" header of the partner suggestions; carries nothing.
 */
public class AddPartnersStepSelectAllClickedEvent extends BaseEvent {

    public AddPartnersStepSelectAllClickedEvent() {
        super(AddPartnersStepSelectAllClickedEvent.class.getSimpleName());
    }
}
