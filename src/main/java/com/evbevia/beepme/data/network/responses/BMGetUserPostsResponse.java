/*
 * Holds the active_posts list; the field has no @SerializedName, so its key is taken from the
 * field name itself.
 */
package com.evbevia.beepme.data.network.responses;

import com.evbevia.beepme.data.entities.BMPost;
import com.evbevia.beepme.data.network.BeepMeField;

import java.io.Serializable;

public class BMGetUserPostsResponse implements Serializable {

    @BeepMeField
    BMPost.List active_posts;

    public BMPost.List getPosts() {
        return active_posts;
    }
}
