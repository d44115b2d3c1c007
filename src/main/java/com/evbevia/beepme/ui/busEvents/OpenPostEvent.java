package com.evbevia.beepme.ui.busEvents;

public class OpenPostEvent extends BaseEvent {
    private String postId;
    private String userId;
    /**
     * -1 means no position was given; setPosition supplies one and returns this for chaining.
     */
    private int position = -1;

    /**
     * userId comes before postId; both are Strings, so a swapped call still compiles.
     */
    public OpenPostEvent(String userId, String postId) {
        super(OpenPostEvent.class.getSimpleName());
        this.postId = postId;
        this.userId = userId;
    }

    public OpenPostEvent setPosition(int position) {
        this.position = position;
        return this;
    }

    public String getPostId() {
        return postId;
    }

    public String getUserId() {
        return userId;
    }

    public int getPosition() {
        return position;
    }
}
