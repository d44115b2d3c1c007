/*
 * Event for inviting friends: three methods each set "source" to a fixed place in the app, and
 * context adds free text.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class InviteFriendsEvent extends BaseEvent {
    public InviteFriendsEvent() {
        super("Invite Friends");
    }

    /**
     * The source methods share one key, so calling more than one keeps only the last value.
     */
    public InviteFriendsEvent fromGroupsTab() {
        put("source", "groups tab");
        return this;
    }

    public InviteFriendsEvent routeInfoItem() {
        put("source", "add people - group preview");
        return this;
    }

    public InviteFriendsEvent noMatches() {
        put("source", "matches screen");
        return this;
    }

    public InviteFriendsEvent context(String context) {
        put("context", context);
        return this;
    }
}
