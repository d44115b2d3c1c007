/*
 * Carries one CommentItem to bus listeners; the field is final, so the reference set in the
 * constructor never changes afterward.
 */
package com.evbevia.beepme.ui.busEvents;

import com.evbevia.beepme.ui.activities.post.fragments.commentsTab.adapter.items.CommentItem;

public class OnRetrySendingCommentEvent extends BaseEvent {
    private final CommentItem comment;

    public OnRetrySendingCommentEvent(CommentItem comment) {
        super(OnRetrySendingCommentEvent.class.getSimpleName());
        this.comment = comment;
    }

    public CommentItem getComment() {
        return comment;
    }
}
