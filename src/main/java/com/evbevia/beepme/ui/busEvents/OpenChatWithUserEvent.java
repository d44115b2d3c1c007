package com.evbevia.beepme.ui.busEvents;

import com.evbevia.beepme.model.entities.database.User;

public class OpenChatWithUserEvent extends BaseEvent {
    private String message;
    private User user;

    /**
     * Parameter order is user, then message; the types differ, so a swap fails to compile.
     */
    public OpenChatWithUserEvent(User user, String message) {
        super(OpenChatWithUserEvent.class.getSimpleName());
        this.message = message;
        this.user = user;
    }

    public String getMessage() {
        return message;
    }

    public User getUser() {
        return user;
    }
}
