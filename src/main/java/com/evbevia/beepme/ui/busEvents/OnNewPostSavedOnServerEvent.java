/*
 * Bus event carrying the Post that was saved on the server; the field, declared last, is set in
 * the constructor.
 */
package com.evbevia.beepme.ui.busEvents;

import com.evbevia.beepme.model.entities.database.Post;

public class OnNewPostSavedOnServerEvent extends BaseEvent {

    public OnNewPostSavedOnServerEvent(Post post) {
        super(OnNewPostSavedOnServerEvent.class.getSimpleName());
        this.post = post;
    }

    public Post getPost() {
        return post;
    }

    private Post post;
}
