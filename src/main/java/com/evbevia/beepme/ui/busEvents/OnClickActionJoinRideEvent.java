package com.evbevia.beepme.ui.busEvents;

import com.evbevia.beepme.model.entities.database.Post;

/**
 * Carries the post whose join action was tapped.
 */
public class OnClickActionJoinRideEvent extends BasePostEvent {

    public OnClickActionJoinRideEvent(Post post) {
        super(OnClickActionJoinRideEvent.class.getSimpleName(), post);
    }
}
