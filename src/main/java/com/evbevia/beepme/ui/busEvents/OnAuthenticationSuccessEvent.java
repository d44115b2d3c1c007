/*
 * Pairs the logged-in user with the login network type in one immutable event, so a subscriber
 * gets both from a single post; neither value is checked for null.
 */
package com.evbevia.beepme.ui.busEvents;

import com.evbevia.beepme.model.entities.database.SocialNetwork;
import com.evbevia.beepme.model.entities.database.User;

/**
 * Carries the authenticated user and the network the user logged in with.
 */
public class OnAuthenticationSuccessEvent extends BaseEvent {

    private final User user;
    private final SocialNetwork.SocialNetworkType socialNetworkType;

    public OnAuthenticationSuccessEvent(User user, SocialNetwork.SocialNetworkType socialNetworkType) {
        // The event name is the class's simple name, which BaseEvent puts into toString for log
        // lines.
        super(OnAuthenticationSuccessEvent.class.getSimpleName());
        this.user = user;
        this.socialNetworkType = socialNetworkType;
    }

    public User getUser() {
        return user;
    }

    public SocialNetwork.SocialNetworkType getSocialNetworkType() {
        return socialNetworkType;
    }
}
