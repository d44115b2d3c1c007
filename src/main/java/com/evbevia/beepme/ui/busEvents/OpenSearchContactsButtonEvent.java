package com.evbevia.beepme.ui.busEvents;

/**
 * Stores a source string given by the caller alongside the request.
 */
public class OpenSearchContactsButtonEvent extends BaseEvent {

    private String source;

    public OpenSearchContactsButtonEvent(String source) {
        super(OpenSearchContactsButtonEvent.class.getSimpleName());
        this.source = source;
    }
}
