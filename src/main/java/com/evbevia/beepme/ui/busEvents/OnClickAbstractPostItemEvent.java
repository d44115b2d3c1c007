package com.evbevia.beepme.ui.busEvents;

import com.evbevia.beepme.model.entities.database.Post;

/**
 * Carries the post of a tapped post row and where the tap came from.
 */
public class OnClickAbstractPostItemEvent extends BasePostEvent {

    private final String source;

    public OnClickAbstractPostItemEvent(Post post, String source) {
        super(OnClickAbstractPostItemEvent.class.getSimpleName(), post);
        this.source = source;
    }

    public String getPostId() {
        return getPost().getId();
    }

    public String getSource() {
        return source;
    }
}
