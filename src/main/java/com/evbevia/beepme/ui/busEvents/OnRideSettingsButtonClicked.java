/*
 * A post event built on BasePostEvent, passing its simple class name and the Post.
 */
package com.evbevia.beepme.ui.busEvents;

import com.evbevia.beepme.model.entities.database.Post;

public class OnRideSettingsButtonClicked extends BasePostEvent {
    public OnRideSettingsButtonClicked(Post post) {
        super(OnRideSettingsButtonClicked.class.getSimpleName(), post);
    }
}
