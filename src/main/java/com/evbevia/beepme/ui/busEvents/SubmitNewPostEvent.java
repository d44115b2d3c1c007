/*
 * A post event built on BasePostEvent from its simple class name and one Post.
 */
package com.evbevia.beepme.ui.busEvents;

import com.evbevia.beepme.model.entities.database.Post;

public class SubmitNewPostEvent extends BasePostEvent {
    public SubmitNewPostEvent(Post post) {
        super(SubmitNewPostEvent.class.getSimpleName(), post);
    }
}
