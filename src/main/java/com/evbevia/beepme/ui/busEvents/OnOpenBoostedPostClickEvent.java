/*
 * Carries a Post and a source string to bus listeners, both stored as given and read back through
 * getters, with the simple class name as the event name.
 */
package com.evbevia.beepme.ui.busEvents;

import com.evbevia.beepme.model.entities.database.Post;

public class OnOpenBoostedPostClickEvent extends BaseEvent {
    private Post post;
    private String source;

    public OnOpenBoostedPostClickEvent(Post post, String source) {
        super(OnOpenBoostedPostClickEvent.class.getSimpleName());
        this.post = post;
        this.source = source;
    }

    public Post getPost() {
        return post;
    }

    public String getSource() {
        return source;
    }
}
