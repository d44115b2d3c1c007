/*
 * Carries one Post to bus listeners; the field is package-private, so same-package code can reach
 * it without getPost().
 */
package com.evbevia.beepme.ui.busEvents;

import com.evbevia.beepme.model.entities.database.Post;

public class OnShareRideEvent extends BaseEvent {

    Post post;

    public OnShareRideEvent(Post post) {
        super(OnShareRideEvent.class.getSimpleName());
        this.post = post;
    }

    public Post getPost() {
        return post;
    }
}
