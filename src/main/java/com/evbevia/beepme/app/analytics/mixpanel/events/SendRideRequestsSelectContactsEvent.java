/*
 * Builds the "Send ride requests - select contacts" event with chained setters that each store one
 * property and return this.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class SendRideRequestsSelectContactsEvent extends BaseEvent {

    public SendRideRequestsSelectContactsEvent() {
        super("Send ride requests - select contacts");
    }

    /**
     * number, contacts and fbFriends store three separate int counts, under "number", "contacts"
     * and "fb friends".
     */
    public SendRideRequestsSelectContactsEvent number(int number) {
        put("number", number);
        return this;
    }

    public SendRideRequestsSelectContactsEvent contacts(int number) {
        put("contacts", number);
        return this;
    }

    public SendRideRequestsSelectContactsEvent fbFriends(int number) {
        put("fb friends", number);
        return this;
    }

    public SendRideRequestsSelectContactsEvent selectAll(boolean selectAll) {
        put("select all", selectAll);
        return this;
    }

    public SendRideRequestsSelectContactsEvent source(String source) {
        put("source", source);
        return this;
    }

}
