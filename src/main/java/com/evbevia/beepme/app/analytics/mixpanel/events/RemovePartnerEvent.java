/*
 * Builds the "Remove partner" event, with chained setters for the source label and the user, the
 * user stored as a string under "user".
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class RemovePartnerEvent extends BaseEvent {

    public RemovePartnerEvent() {
        super("Remove partner");
    }

    public RemovePartnerEvent source(String source) {
        put("source", source);
        return this;
    }

    public RemovePartnerEvent user(String user) {
        put("user", user);
        return this;
    }
}
