/*
 * "New post success" event built from a Post. It tags driver or passenger through the parent and
 * sends "Recurring" or "One-off"; recurring posts also send their recurring id and post id.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

import com.evbevia.beepme.model.entities.database.Post;

public class NewPostSuccessEvent extends BaseEvent {

    public NewPostSuccessEvent(Post post) {
        super("New post success");
        if (post.isDriver())
            driver();
        else
            passenger();

        put("frequency", post.isRecurring() ? "Recurring" : "One-off");
        if (post.isRecurring()) {
            put("recurring_id", post.getPostRecurringInfo().getId());
            put("post_id", post.getId());
        }
    }
}
