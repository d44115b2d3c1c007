package com.evbevia.beepme.ui.busEvents;

import com.evbevia.beepme.model.entities.database.User;

public class OpenChatWithUserEvent extends BaseEvent {
    private String source;
    private User user;

    /**
     * Parameter order is user, then source; the types differ, so a swap fails to compile.
     */
    public OpenChatWithUserEvent(User user, String source) {
        super(OpenChatWithUserEvent.class.getSimpleName());
        this.source = source;
        this.user = user;
    }

    public String getSource() {
        return source;
    }

    public User getUser() {
        return user;
    }
}
