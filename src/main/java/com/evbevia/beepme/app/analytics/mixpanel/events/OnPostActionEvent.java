package com.evbevia.beepme.app.analytics.mixpanel.events;

import com.evbevia.beepme.model.entities.database.Post;

public class OnPostActionEvent extends BaseEvent {

    /**
     * post must not be null, because its ownership picks the event name.
     */
    public OnPostActionEvent(Post post, boolean locked) {
        super(post.isMine() ? "own post action" : "post action");
        put("locked", locked);
    }

    public OnPostActionEvent source(String value) {
        put("source", value);
        return this;
    }

    public OnPostActionEvent action(String value) {
        put("action", value);
        return this;
    }

}
