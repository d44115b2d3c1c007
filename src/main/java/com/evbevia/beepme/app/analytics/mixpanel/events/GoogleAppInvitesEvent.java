/*
 * Event for opening app invites; each from method sets "source" to a fixed value, and the last one
 * called wins.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class GoogleAppInvitesEvent extends BaseEvent {
    public GoogleAppInvitesEvent() {
        super("google app invites");
    }

    public GoogleAppInvitesEvent fromMatchScreen() {
        put("source", "route");
        return this;
    }

    public GoogleAppInvitesEvent fromWizard() {
        put("source", "wizard");
        return this;
    }

    public GoogleAppInvitesEvent fromRoutesTab() {
        put("source", "routes tab");
        return this;
    }
}
