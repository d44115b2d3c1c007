/*
 * Records a like on a post by a user, with an optional Facebook id, timestamps and a liked flag,
 * in a form Gson can map. Setters convert local values into the stored form: a zero Facebook id
 * becomes null and Joda DateTime values become java.util.Date. getId turns an unset id into 0,
 * mirroring the zero-to-null rule. The nested List gives a concrete type for collections of likes.
 */
package com.evbevia.beepme.data.entities;

import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import org.joda.time.DateTime;

public class BMPostLike implements Serializable {

    @BeepMeField
    public Long id;

    @BeepMeField
    @SerializedName("fb_id")
    public Long fbId;

    @BeepMeField
    @SerializedName("post_id")
    public Long postId;

    @BeepMeField
    @SerializedName("user_id")
    public Long userId;

    @BeepMeField
    @SerializedName("updated_time")
    public Date updatedTime;

    @BeepMeField
    @SerializedName("created_time")
    public Date createdTime;

    @BeepMeField
    @SerializedName("is_liked")
    public Boolean isLiked;


    /**
     * Only post and user ids are set; the other fields stay null until their setters run.
     */
    public BMPostLike(long postId, long userId) {
        this.postId = postId;
        this.userId = userId;
    }

    public Long getFbId() {
        return fbId;
    }

    public boolean getIsLiked() {
        // Unboxing throws NullPointerException until setIsLike has been called or the JSON
        // supplied is_liked.
        return isLiked;
    }

    public Long getPostId() {
        return postId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setFacebookId(long fbId) {
        // Zero stands for "no Facebook id", stored as null; for example setFacebookId(0) leaves
        // getFbId returning null.
        if (fbId == 0)
            this.fbId = null;
        else
            this.fbId = fbId;
    }

    public void setIsLike(boolean isLike) {
        this.isLiked = isLike;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        // An unset id reads as 0, so callers get a primitive without a null check.
        return id != null ? id : 0;
    }

    public void setCreatedTime(DateTime createdTime) {
        // toDate copies the Joda instant into a java.util.Date; a null argument throws.
        // setUpdatedTime below does the same.
        this.createdTime = createdTime.toDate();
    }

    public void setUpdatedTime(DateTime updatedTime) {
        this.updatedTime = updatedTime.toDate();
    }

    public static class List extends ArrayList<BMPostLike> {

        /**
         * An explicit public no-argument constructor for creating empty lists.
         */
        public List() {
        }

    }
}
