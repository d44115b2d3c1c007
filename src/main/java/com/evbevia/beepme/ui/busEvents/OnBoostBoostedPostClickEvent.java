package com.evbevia.beepme.ui.busEvents;

import com.evbevia.beepme.model.entities.database.Post;

/**
 * Carries the boosted post that was tapped.
 */
public class OnBoostBoostedPostClickEvent extends BasePostEvent {

    public OnBoostBoostedPostClickEvent(Post post) {
        super(OnBoostBoostedPostClickEvent.class.getSimpleName(), post);
    }
}
