package com.evbevia.beepme.ui.busEvents;

import com.evbevia.beepme.model.entities.database.Post;

/**
 * Carries the post whose share action was tapped.
 */
public class OnClickActionShareEvent extends BasePostEvent {

    public OnClickActionShareEvent(Post post) {
        super(OnClickActionShareEvent.class.getSimpleName(), post);
    }
}
