/*
 * Bus event that hands a Post to BasePostEvent together with its own simple class name.
 */
package com.evbevia.beepme.ui.busEvents;

import com.evbevia.beepme.model.entities.database.Post;

public class OnClickEditRideEvent extends BasePostEvent {

    public OnClickEditRideEvent(Post post) {
        super(OnClickEditRideEvent.class.getSimpleName(), post);
    }

}
