/*
 * Wraps a caller-named analytics event and adds no properties itself.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class ScoreWelcomeShowEvent extends BaseEvent {

    public ScoreWelcomeShowEvent(String eventName) {
        super(eventName);
    }

}
