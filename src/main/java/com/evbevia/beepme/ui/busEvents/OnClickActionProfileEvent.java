package com.evbevia.beepme.ui.busEvents;

import com.evbevia.beepme.model.entities.database.User;

/**
 * Carries the user whose profile picture or name was tapped, and where the tap came from.
 */
public class OnClickActionProfileEvent extends BaseEvent {

    private final User user;
    private final String source;

    public OnClickActionProfileEvent(User user, String source) {
        super(OnClickActionProfileEvent.class.getSimpleName());
        this.user = user;
        this.source = source;
    }

    public User getUser() {
        return user;
    }

    public String getSource() {
        return source;
    }
}
