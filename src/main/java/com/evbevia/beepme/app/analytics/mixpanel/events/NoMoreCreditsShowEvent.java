/*
 * Event named by the caller that adds no properties of its own.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class NoMoreCreditsShowEvent extends BaseEvent {

    public NoMoreCreditsShowEvent(String event) {
        super(event);
    }

}
