package com.evbevia.beepme.ui.busEvents;

import com.evbevia.beepme.model.entities.database.Post;

/**
 * Carries the boosted post whose user profile was tapped, and where the tap came from.
 */
public class OnBoostBoostedProfileClickEvent extends BasePostEvent {

    private final String source;

    public OnBoostBoostedProfileClickEvent(Post post, String source) {
        super(OnBoostBoostedProfileClickEvent.class.getSimpleName(), post);
        this.source = source;
    }

    public String getSource() {
        return source;
    }
}
