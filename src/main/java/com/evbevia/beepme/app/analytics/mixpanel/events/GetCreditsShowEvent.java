/*
 * Event for credits being shown, under a name the caller chooses.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class GetCreditsShowEvent extends BaseEvent {
    public GetCreditsShowEvent(String name) {
        super(name);
    }
}
