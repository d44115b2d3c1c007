package com.evbevia.beepme.ui.busEvents;

/**
 * Reports whether adding a comment succeeded, as the boolean passed in.
 */
public class OnCommentAddedEvent extends BaseEvent {


    public OnCommentAddedEvent(boolean added) {
        super(OnCommentAddedEvent.class.getSimpleName());
        this.added = added;
    }

    public boolean getAdded() {
        return added;
    }

    private boolean added;
}
