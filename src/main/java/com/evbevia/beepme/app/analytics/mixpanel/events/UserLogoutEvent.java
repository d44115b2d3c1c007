/*
 * Builds the "User logout" event; the user is stored at construction and read only when id is
 * called.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

import com.evbevia.beepme.model.entities.database.User;

public class UserLogoutEvent extends BaseEvent {
    private final User user;

    public UserLogoutEvent(User user) {
        super("User logout");
        this.user = user;
    }

    public BaseEvent id() {
        put("User ID", user.getId());
        // The user, its locale and the inner locale must all be non-null here.
        put("site_language", user.getLocale().getLocale().getLanguage());
        return this;
    }

}
