/*
 * Event named "Load More Matches" that adds no properties of its own.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class LoadMoreMatchesEvent extends BaseEvent {

    public LoadMoreMatchesEvent() {
        super("Load More Matches");
    }

}
