/*
 * "Open user profile" event carrying a source string and the given user's id, so user must not be
 * null.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

import com.evbevia.beepme.model.entities.database.User;

public class OpenUserProfileEvent extends BaseEvent {

    public OpenUserProfileEvent(User user, String source) {
        super("Open user profile");
        put("source", source);
        put("User ID", user.getId());
    }

}
