/*
 * Wraps the post_like object of a response; getPostLike returns the mapped BMPostLike, or null if
 * the key was missing.
 */
package com.evbevia.beepme.data.network.responses;

import com.evbevia.beepme.data.entities.BMPostLike;
import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BMPostLikeResponse implements Serializable {

    @BeepMeField
    @SerializedName("post_like")
    BMPostLike mBMPostLike;

    public BMPostLike getPostLike() {
        return mBMPostLike;
    }
}
