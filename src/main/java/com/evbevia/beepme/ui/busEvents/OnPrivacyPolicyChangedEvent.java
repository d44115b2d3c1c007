/*
 * Carries one Post.PrivacyPolicy value to bus listeners; the constructor names the event after its
 * simple class name and stores the policy as given.
 */
package com.evbevia.beepme.ui.busEvents;

import com.evbevia.beepme.model.entities.database.Post;

public class OnPrivacyPolicyChangedEvent extends BaseEvent {

    private Post.PrivacyPolicy privacyPolicy;

    public OnPrivacyPolicyChangedEvent(Post.PrivacyPolicy privacyPolicy) {
        super(OnPrivacyPolicyChangedEvent.class.getSimpleName());
        this.privacyPolicy = privacyPolicy;
    }

    public Post.PrivacyPolicy getPrivacyPolicy() {
        return privacyPolicy;
    }
}
