/*
 * Carries a user id and a source string; both are Strings, so swapping them in the constructor
 * call still compiles.
 */
package com.evbevia.beepme.ui.busEvents;

public class OpenUserProfileEvent extends BaseEvent {
    private String userId;
    private String source;

    public OpenUserProfileEvent(String userId, String source) {
        super(OpenUserProfileEvent.class.getSimpleName());
        this.userId = userId;
        this.source = source;
    }


    public String getSource() {
        return source;
    }

    public String getUserId() {
        return userId;
    }
}
