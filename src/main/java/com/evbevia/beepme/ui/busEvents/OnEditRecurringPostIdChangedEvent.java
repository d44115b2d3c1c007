/*
 * Bus event pairing the Post before and after an edit of a recurring post; getOldPost and
 * getNewPost return each as passed.
 */
package com.evbevia.beepme.ui.busEvents;

import com.evbevia.beepme.model.entities.database.Post;

public class OnEditRecurringPostIdChangedEvent extends BaseEvent {
    private Post oldPost;
    private Post newPost;

    public OnEditRecurringPostIdChangedEvent(Post oldPost, Post newPost) {
        super(OnEditRecurringPostIdChangedEvent.class.getSimpleName());
        this.oldPost = oldPost;
        this.newPost = newPost;
    }

    public Post getOldPost() {
        return oldPost;
    }

    public Post getNewPost() {
        return newPost;
    }
}
