package com.evbevia.beepme.ui.busEvents;

import com.evbevia.beepme.model.entities.database.PostLike;
import com.evbevia.beepme.model.entities.database.Post;

/**
 * Carries the post and the user's like as toggled and saved by the row.
 */
public class OnClickActionLikeEvent extends BasePostEvent {

    private final PostLike like;

    public OnClickActionLikeEvent(Post post, PostLike like) {
        super(OnClickActionLikeEvent.class.getSimpleName(), post);
        this.like = like;
    }

    public PostLike getLike() {
        return like;
    }
}
