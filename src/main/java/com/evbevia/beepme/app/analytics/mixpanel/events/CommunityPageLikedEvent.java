/*
 * Event for a like on a community page, with chained setters for the liked flag, the gesture and a
 * seen count stored as "seen_number".
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class CommunityPageLikedEvent extends BaseEvent {
    public CommunityPageLikedEvent() {
        super("AD community page liked");
    }

    public CommunityPageLikedEvent liked(boolean like) {
        put("liked", like);
        return this;
    }

    public CommunityPageLikedEvent gesture(String gesture) {
        put("gesture", gesture);
        return this;
    }

    public CommunityPageLikedEvent seenNumber(int number) {
        put("seen_number", number);
        return this;
    }
}
