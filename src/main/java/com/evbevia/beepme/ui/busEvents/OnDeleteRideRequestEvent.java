/*
 * Bus event for deleting a ride request, carrying the GroupContainerItem and the Post it concerns.
 */
package com.evbevia.beepme.ui.busEvents;

import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.ui.activities.beepmetab.groupsTab.items.GroupContainerItem;

public class OnDeleteRideRequestEvent  extends BaseEvent
{
    /**
     * Package-private and non-final, so classes in this package can read or reassign these fields
     * directly, bypassing the getters.
     */
    GroupContainerItem groupItem;
    Post post;

    public OnDeleteRideRequestEvent(GroupContainerItem groupItem, Post post)
    {
        super(OnDeleteRideRequestEvent.class.getSimpleName());
        this.groupItem = groupItem;
        this.post = post;
    }

    public GroupContainerItem getGroupItem() {
        return groupItem;
    }

    public Post getPost() {
        return post;
    }
}
