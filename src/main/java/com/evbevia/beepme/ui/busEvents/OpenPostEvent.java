/*
 * Carries a post id, a source string and an optional int position to bus listeners.
 */
package com.evbevia.beepme.ui.busEvents;

public class OpenPostEvent extends BaseEvent {
    private String source;
    private String postId;
    /**
     * Stays -1 unless setPosition is called, so -1 marks an event built without a position and
     * differs from index 0.
     */
    private int position = -1;

    /**
     * postId comes before source; both are Strings, so a swapped call still compiles.
     */
    public OpenPostEvent(String postId, String source) {
        super(OpenPostEvent.class.getSimpleName());
        this.source = source;
        this.postId = postId;
    }

    /**
     * Returns this, so a caller can write new OpenPostEvent(id, src).setPosition(3) in one
     * expression.
     */
    public OpenPostEvent setPosition(int position) {
        this.position = position;
        return this;
    }

    public String getSource() {
        return source;
    }

    public String getPostId() {
        return postId;
    }

    public int getPosition() {
        return position;
    }
}
