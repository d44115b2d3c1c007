/*
 * Carries a source string passed to the constructor, with the simple class name as the event name.
 */
package com.evbevia.beepme.ui.busEvents;

public class OpenFindFriendsButtonEvent extends BaseEvent {

    private String source;

    public OpenFindFriendsButtonEvent(String source) {
        super(OpenFindFriendsButtonEvent.class.getSimpleName());
        this.source = source;
    }
}
