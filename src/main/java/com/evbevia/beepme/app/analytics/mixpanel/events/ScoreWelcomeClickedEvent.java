/*
 * Wraps a caller-named analytics event with no properties of its own.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class ScoreWelcomeClickedEvent extends BaseEvent {

    public ScoreWelcomeClickedEvent(String eventName) {
        super(eventName);
    }

}
