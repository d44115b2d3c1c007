/*
 * Event for the result of app invites: cancelled true gives the "canceled" name, false the "sent"
 * one. Chained setters add the source and the number of users invited.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class GoogleAppInvitesSentEvent extends BaseEvent {

    public GoogleAppInvitesSentEvent(boolean cancelled) {
        super((cancelled ? "google app invites canceled" : "google app invites sent"));
    }

    public GoogleAppInvitesSentEvent source(String source) {
        put("source", source);
        return this;
    }

    public GoogleAppInvitesSentEvent invitesSent(int numOfUsers) {
        put("num of users", numOfUsers);
        return this;
    }
}
