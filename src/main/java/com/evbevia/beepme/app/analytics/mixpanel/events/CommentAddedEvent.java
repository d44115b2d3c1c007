/*
 * Event for adding a comment, with chained setters for two source fields and flags for a first
 * comment and a reply.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class CommentAddedEvent extends BaseEvent {
    public CommentAddedEvent() {
        super("Added Comment");
    }

    public CommentAddedEvent source(String source) {
        put("source", source);
        return this;
    }

    public CommentAddedEvent source1(String source) {
        put("source1", source);
        return this;
    }

    public CommentAddedEvent firstComment(boolean firstComment) {
        put("first comment", firstComment);
        return this;
    }

    /**
     * The flag is stored under the key "reply".
     */
    public CommentAddedEvent isRepling(boolean repling) {
        put("reply", repling);
        return this;
    }
}
