/*
 * Event for asking for a user's phone: stores the source, that user's id and whether they have a
 * phone number, all read at construction.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

import com.evbevia.beepme.model.entities.database.User;

public class GetUserPhoneEvent extends BaseEvent {
    public GetUserPhoneEvent(User user, String source) {
        super("Get user phone");
        put("source", source);
        put("User ID", user.getId());
        put("has phone", user.hasPhoneNumber());
    }
}
