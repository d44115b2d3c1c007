/*
 * Carries a source string to bus listeners, stored as passed under the event's simple class name.
 */
package com.evbevia.beepme.ui.busEvents;

public class OpenInvite5FriendsDialogEvent extends BaseEvent {

    String source;

    public OpenInvite5FriendsDialogEvent(String source) {

        super(OpenInvite5FriendsDialogEvent.class.getSimpleName());
        this.source = source;
    }

    public String getSource() {
        return source;
    }
}
