/*
 * "Post Edit" event; matches and posts set "source" to "Matches Screen" or "Posts Screen".
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class PostEditEvent extends BaseEvent {

    public PostEditEvent() {
        super("Post Edit");
    }

    public PostEditEvent matches() {
        put("source", "Matches Screen");
        return this;
    }

    public PostEditEvent posts() {
        put("source", "Posts Screen");
        return this;
    }

}
