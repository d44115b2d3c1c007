package com.evbevia.beepme.ui.busEvents;

import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.model.entities.database.Post;

/**
 * Carries the post whose chat action was tapped; the chat opens with the post's user.
 */
public class OnClickActionChatEvent extends BasePostEvent {

    private final String source;

    public OnClickActionChatEvent(Post post, String source) {
        super(OnClickActionChatEvent.class.getSimpleName(), post);
        this.source = source;
    }

    public User getUser() {
        return getPost().getUser();
    }

    public String getSource() {
        return source;
    }
}
