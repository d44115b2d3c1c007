/*
 * Event recording whether the app user joins testing or declines, tagged with that user's id and
 * email from the current app user at construction; join and notNow both write "action", so the
 * last call wins.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.model.entities.database.User;

public class BecomeATestUserEvent extends BaseEvent {
    public BecomeATestUserEvent() {
        super("become a test user");
        User appUser = EvbeVia.appUser().getUser();
        put("user bm id", appUser.getId());
        put("user email", appUser.getEmail());
    }

    public BecomeATestUserEvent join() {
        put("action", "join");
        return this;
    }

    public BecomeATestUserEvent notNow() {
        put("action", "not now");
        return this;
    }

    public BecomeATestUserEvent fromFragment() {
        put("source", "become a tester fragment");
        return this;
    }
}
