package com.evbevia.beepme.ui.busEvents;

import com.evbevia.beepme.model.entities.database.Post;

/**
 * Carries the post whose comment action was tapped and where the tap came from.
 */
public class OnClickActionCommentEvent extends BasePostEvent {

    private final String source;

    public OnClickActionCommentEvent(Post post, String source) {
        super(OnClickActionCommentEvent.class.getSimpleName(), post);
        this.source = source;
    }

    public String getPostId() {
        return getPost().getId();
    }

    public String getSource() {
        return source;
    }
}
