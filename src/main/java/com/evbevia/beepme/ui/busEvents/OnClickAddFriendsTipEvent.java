package com.evbevia.beepme.ui.busEvents;

/**
 * Posted by the add-friends tip row; carries nothing.
 */
public class OnClickAddFriendsTipEvent extends BaseEvent {

    public OnClickAddFriendsTipEvent() {
        super(OnClickAddFriendsTipEvent.class.getSimpleName());
    }
}
