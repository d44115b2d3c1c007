/*
 * Maps a matches response that splits posts into several lists: the main posts, recent posts,
 * boosted posts and posts from a notification, plus a total count and a more-posts flag. Each
 * getter hands back its list as read, and canLoadMore turns the flag into a plain boolean.
 */
package com.evbevia.beepme.data.network.responses;

import com.evbevia.beepme.data.entities.BMFeedItem;
import com.evbevia.beepme.data.entities.BMPost;
import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BMMatchesV4Response implements Serializable {

    @BeepMeField
    @SerializedName("posts")
    BMPost.List mBMPosts;

    @BeepMeField
    @SerializedName("matches")
    BMFeedItem.List mBMFeedItems;

    @BeepMeField
    @SerializedName("recent_posts")
    BMPost.List mBMNewMatches;

    @BeepMeField
    @SerializedName("boosted_posts")
    BMPost.List mBMBoostedPosts;

    @BeepMeField
    @SerializedName("posts_from_notification")
    BMPost.List mBMMatchesFromNotification;

    @BeepMeField
    @SerializedName("total_post_count")
    Integer mTotalPostCount;

    @BeepMeField
    @SerializedName("more_posts_exist")
    Boolean mIsMorePostsExists;

    public BMPost.List getMatchesList() {
        return mBMPosts;
    }

    /**
     * An absent more_posts_exist yields false rather than a NullPointerException from unboxing
     * null.
     */
    public boolean canLoadMore() {
        return mIsMorePostsExists == null ? false : mIsMorePostsExists;
    }

    public BMPost.List getNewMatchesList() {
        return mBMNewMatches;
    }

    public BMPost.List getBoostedPosts() {
        return mBMBoostedPosts;
    }

    public BMPost.List getMatchesFromNotificationList() {
        return mBMMatchesFromNotification;
    }

    /**
     * Boxed Integer, so callers must handle null when total_post_count is missing.
     */
    public Integer getTotalPostCount() {
        return mTotalPostCount;
    }
}
