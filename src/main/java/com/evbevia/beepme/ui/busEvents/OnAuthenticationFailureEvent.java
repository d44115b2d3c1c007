/*
 * Holds the login error as passed, with no null check, for subscribers to read; the event name is
 * the class's simple name.
 */
package com.evbevia.beepme.ui.busEvents;

/**
 * Carries the error of a failed login.
 */
public class OnAuthenticationFailureEvent extends BaseEvent {

    private final Exception error;

    public OnAuthenticationFailureEvent(Exception error) {
        super(OnAuthenticationFailureEvent.class.getSimpleName());
        this.error = error;
    }

    public Exception getError() {
        return error;
    }
}
