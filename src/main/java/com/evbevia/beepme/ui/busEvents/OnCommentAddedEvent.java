package com.evbevia.beepme.ui.busEvents;

/**
 * Posted when the user sends a comment, with whether it is a reply: the user already wrote the
 * post or one of its comments.
 */
public class OnCommentAddedEvent extends BaseEvent {


    public OnCommentAddedEvent(boolean reply) {
        super(OnCommentAddedEvent.class.getSimpleName());
        this.reply = reply;
    }

    public boolean isReply() {
        return reply;
    }

    private boolean reply;
}
