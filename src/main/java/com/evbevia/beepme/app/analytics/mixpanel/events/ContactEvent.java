/*
 * Event for contacting a user from matches: each channel method records the channel as "method",
 * fixes "source" to "matches" and adds the user's id under "User ID".
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

import com.evbevia.beepme.model.entities.database.User;

public class ContactEvent extends BaseEvent {

    /**
     * Read only when a channel method runs, so it must be non-null by then.
     */
    private final User user;

    public ContactEvent(User user) {
        super("Contact");
        this.user = user;
    }

    /**
     * The channel methods return BaseEvent, so a chain can continue only with BaseEvent methods
     * such as track.
     */
    public BaseEvent facebook() {
        contact("facebook message");
        return this;
    }

    public BaseEvent phone() {
        contact("phone");
        return this;
    }

    public BaseEvent sms() {
        contact("sms");
        return this;
    }

    public BaseEvent email() {
        contact("email");
        return this;
    }

    private void contact(String method) {
        put("method", method);
        put("source", "matches");
        put("User ID", user.getId());
    }
}
