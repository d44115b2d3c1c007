/*
 * Wraps the "start_search" analytics event, which carries no properties of its own.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class StartSearchEvent extends BaseEvent {
    public StartSearchEvent() {
        super("start_search");
    }
}
