package com.evbevia.beepme.ui.busEvents;

import com.evbevia.beepme.model.entities.database.Post;

/**
 * Carries the post whose boost action was tapped.
 */
public class OnClickActionBoostEvent extends BasePostEvent {

    public OnClickActionBoostEvent(Post post) {
        super(OnClickActionBoostEvent.class.getSimpleName(), post);
    }
}
