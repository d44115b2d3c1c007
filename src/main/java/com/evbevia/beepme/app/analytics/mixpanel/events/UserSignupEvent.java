/*
 * Builds the "User signup" event; with stores the social network type's enum constant name under
 * "type", so socialNetworkType must not be null.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

import com.evbevia.beepme.model.entities.database.SocialNetwork;

public class UserSignupEvent extends BaseEvent {

    public UserSignupEvent() {
        super("User signup");
    }

    public BaseEvent with(SocialNetwork.SocialNetworkType socialNetworkType) {
        put("type", socialNetworkType.name());
        return this;
    }
}
