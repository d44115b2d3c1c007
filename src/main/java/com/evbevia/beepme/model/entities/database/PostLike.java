/*
 * Stores one like of a post by a user in the local likes table and converts between that row and
 * the BMPostLike transfer object. Missing ids and times are kept as sentinels, INVALID_ID and
 * Constants.epochDate, rather than null. convert fills only the fields the source supplies, and
 * toBMPostLike turns the sentinels back into null. Static helpers query and delete by post, user
 * or like id. save first looks up a stored row with the same like_id, so a like received again
 * reuses that row's id.
 */
package com.evbevia.beepme.model.entities.database;

import android.database.Cursor;

import com.evbevia.beepme.data.entities.BMPostLike;
import com.evbevia.beepme.util.Constants;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import timber.log.Timber;

public class PostLike extends BaseModel implements Serializable {
    public static final String INVALID_ID = "invalid";
    public static final String TABLE_NAME = "likes";

    /**
     * Auto-increment row id; 0 means not yet stored, as PostLike$Adapter.exists checks.
     */
    long id;
    /**
     * INVALID_ID marks a like with no assigned like id; save and toBMPostLike both test for it.
     */
    String mLikeId = INVALID_ID;
    String mFbId = INVALID_ID;
    String mPostId = INVALID_ID;
    /**
     * Defaults to an empty string rather than INVALID_ID, so a numeric user id must be set before
     * toBMPostLike can parse it.
     */
    String mUserId = "";
    boolean mIsLiked = false;
    Date mCreatedTime = Constants.epochDate;
    Date mUpdatedTime =  Constants.epochDate;

    public String getUserId() {
        return mUserId;
    }

    public boolean isLike() {
        return mIsLiked;
    }

    public static PostLike convert(BMPostLike like) {
        PostLike postLike = new PostLike();
        convert(like, postLike);
        return postLike;
    }

    /**
     * Only non-null source fields are copied, so the target keeps its current values or sentinels
     * for the rest. Numeric ids are stored as decimal strings; for example a postId of 42 becomes
     * "42".
     */
    public static void convert(BMPostLike fromLike, PostLike to) {
        if (fromLike.userId != null) to.mUserId = String.valueOf(fromLike.userId);
        if (fromLike.postId != null) to.mPostId = String.valueOf(fromLike.postId);
        if (fromLike.isLiked != null) to.mIsLiked = fromLike.isLiked;
        if (fromLike.createdTime != null) to.mCreatedTime = fromLike.createdTime;
        if (fromLike.updatedTime != null) to.mUpdatedTime = fromLike.updatedTime;
        if (fromLike.fbId != null) to.mFbId = String.valueOf(fromLike.fbId);
        if (fromLike.id != null) to.mLikeId = String.valueOf(fromLike.id);
    }

    public static long countPostLikes(String postId) {
        // Counts only rows of this post whose is_like is true, so a stored unlike record does not
        // add to the total.
        return new Select()
                .count()
                .from(PostLike.class)
                .where(Condition.column("post_id").is((Object) postId))
                .and(Condition.column("is_like").is(true))
                .count();
    }

    /**
     * Loads every matching row and tests the list size. Unlike getUserLike, it also requires
     * is_like to be true.
     */
    public static boolean hasUserLike(String postId, String userId) {
        return new Select()
                    .from(PostLike.class)
                    .where(Condition.column("post_id").is((Object) postId))
                    .and(Condition.column("user_id").is((Object) userId))
                    .and(Condition.column("is_like").is(true)).queryList().size() > 0;
    }

    /**
     * Returns the user's row for the post whether it is a like or an unlike, or null when no row
     * matches.
     */
    public static PostLike getUserLike(String postId, String userId) {
        return new Select()
                .from(PostLike.class)
                .where(Condition.column("post_id").is((Object) postId))
                .and(Condition.column("user_id").is((Object) userId)).querySingle();
    }

    public static PostLike getByLikeId(String likeId) {
        return new Select()
                .from(PostLike.class)
                .where(Condition.column("like_id").is((Object) likeId)).querySingle();
    }

    public PostLike() {
    }

    /**
     * The like id and Facebook id stay INVALID_ID, so toBMPostLike sends null for both until
     * convert fills them.
     */
    public PostLike(String userId, String postId, boolean isLike) {
        this();
        mUserId = userId;
        mPostId = postId;
        mIsLiked = isLike;
    }

    /**
     * Compares every field including the row id, so a stored copy and an unsaved copy of the same
     * like are unequal. hashCode uses the same fields.
     */
    @Override
    public boolean equals(Object o) {
        if ( this == o ) return true;
        if ( o == null || getClass() != o.getClass() ) return false;

        PostLike postLike = (PostLike) o;

        if ( id != postLike.id ) return false;
        if ( mIsLiked != postLike.mIsLiked ) return false;
        if ( mCreatedTime != null ? !mCreatedTime.equals(postLike.mCreatedTime) : postLike.mCreatedTime != null )
            return false;
        if ( mFbId != null ? !mFbId.equals(postLike.mFbId) : postLike.mFbId != null ) return false;
        if ( mLikeId != null ? !mLikeId.equals(postLike.mLikeId) : postLike.mLikeId != null )
            return false;
        if ( mPostId != null ? !mPostId.equals(postLike.mPostId) : postLike.mPostId != null )
            return false;
        if ( mUpdatedTime != null ? !mUpdatedTime.equals(postLike.mUpdatedTime) : postLike.mUpdatedTime != null )
            return false;
        if ( mUserId != null ? !mUserId.equals(postLike.mUserId) : postLike.mUserId != null )
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = (int) ( id ^ ( id >>> 32 ) );
        result = 31 * result + ( mLikeId != null ? mLikeId.hashCode() : 0 );
        result = 31 * result + ( mFbId != null ? mFbId.hashCode() : 0 );
        result = 31 * result + ( mPostId != null ? mPostId.hashCode() : 0 );
        result = 31 * result + ( mUserId != null ? mUserId.hashCode() : 0 );
        result = 31 * result + ( mIsLiked ? 1 : 0 );
        result = 31 * result + ( mCreatedTime != null ? mCreatedTime.hashCode() : 0 );
        result = 31 * result + ( mUpdatedTime != null ? mUpdatedTime.hashCode() : 0 );
        return result;
    }

    @Override
    public String toString() {
        return "PostLike{" +
                "id=" + id +
                ", mLikeId='" + mLikeId + '\'' +
                ", mFbId='" + mFbId + '\'' +
                ", mPostId='" + mPostId + '\'' +
                ", mUserId='" + mUserId + '\'' +
                ", mIsLiked=" + mIsLiked +
                ", mCreatedTime=" + mCreatedTime +
                ", mUpdatedTime=" + mUpdatedTime +
                '}';
    }

    public static class List extends ArrayList<PostLike> {
        public static List convert(BMPostLike.List bmNotes) {
            List list = new List();
            for ( BMPostLike fromNote : bmNotes ) {
                list.add(PostLike.convert(fromNote));
            }
            return list;
        }

        public List() {
        }

        /**
         * java.util.List is spelled out because this nested class shadows the List name.
         */
        public List(java.util.List<PostLike> notifications) {
            addAll(notifications);
        }

        /**
         * In-memory form of the static hasUserLike: true only if some entry is by this user and is
         * a like, not an unlike.
         */
        public boolean hasUserLike(String userId) {
            for (PostLike like : this) {
                if (like.getUserId().equals(userId) && like.isLike()) {
                    return true;
                }
            }
            return false;
        }
    }

    public BMPostLike toBMPostLike() {
        // Long.parseLong requires mPostId and mUserId to hold decimal numbers; the defaults
        // "invalid" and "" throw NumberFormatException. For example, "42" and "7" give a
        // BMPostLike for post 42 by user 7.
        BMPostLike bmPostLike = new BMPostLike(Long.parseLong(mPostId), Long.parseLong(mUserId));
        // Sentinels map back to null: an INVALID_ID like id or Facebook id yields null, and an
        // epoch date yields a null time.
        bmPostLike.id = (mLikeId.equals(INVALID_ID))? null: Long.parseLong(mLikeId);
        bmPostLike.fbId = (mFbId.equals(INVALID_ID))? null: Long.parseLong(mFbId);
        bmPostLike.createdTime = (mCreatedTime.equals(Constants.epochDate))? null: mCreatedTime;
        bmPostLike.updatedTime = (mUpdatedTime.equals(Constants.epochDate))? null: mUpdatedTime;
        bmPostLike.setIsLike(mIsLiked);
        return bmPostLike;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void toggle() {
        mIsLiked = !mIsLiked;
    }

    @Override
    public void save() {
        // A like that already has a like id is looked up by like_id. Copying that row's id makes
        // the adapter's exists check see a stored row, so the save reuses it instead of adding a
        // second row for the same like.
        PostLike localLikeCopy = INVALID_ID.equals(getLikeId()) ? null : PostLike.getByLikeId(getLikeId());
        if (localLikeCopy != null) {
            setId(localLikeCopy.getId());
        }
        super.save();
    }

    public static void deleteByPostId(String mPostId) {
        // The cursor returned by the delete is closed here after its count is logged.
        Cursor cursor = new Delete().from(PostLike.class)
                .where(Condition.column(PostLike$Table.POST_ID).is((Object) mPostId))
                .query();
        if (cursor != null) {
            Timber.d("Removed " + cursor.getCount() + " Old Likes");
            cursor.close();
        }
    }

    public String getLikeId() {
        return mLikeId;
    }

    public void setPostId(String postId) {
        mPostId = postId;
    }

}
