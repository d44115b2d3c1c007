/*
 * "Post Delete" event; matches and posts set "source" to "Matches Screen" or "Posts Screen" and
 * return this.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class PostDeleteEvent extends BaseEvent {

    public PostDeleteEvent() {
        super("Post Delete");
    }

    public PostDeleteEvent matches() {
        put("source", "Matches Screen");
        return this;
    }

    public PostDeleteEvent posts() {
        put("source", "Posts Screen");
        return this;
    }

}
