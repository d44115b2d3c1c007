package com.evbevia.beepme.ui.busEvents;

import com.evbevia.beepme.model.entities.database.Match;
import com.evbevia.beepme.model.entities.database.Post;

/**
 * Base of the events that carry the Post of the tapped item.
 */
public class BasePostEvent extends BaseEvent {

    private final Post post;

    protected BasePostEvent(String name, Post post) {
        super(name);
        this.post = post;
    }

    public Post getPost() {
        return post;
    }

    /**
     * For events posted by a match item, whose post is a Match.
     */
    public Match getMatch() {
        return (Match) post;
    }
}
