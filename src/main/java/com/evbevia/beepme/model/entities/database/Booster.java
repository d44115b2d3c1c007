/*
 * Holds one booster record: an id, a boost id and type, a post id and a creation time, stored
 * through the generated adapter. It converts from and to the `BMBooster` transfer objects, deletes
 * stored rows by post id, and picks a small drawable from the boost type. Ids made on the device
 * carry a local prefix, which `isSavedOnServer` and `toBMBooster` use to decide whether the id is
 * sent. The nested `List` applies the same conversions to whole collections.
 */
package com.evbevia.beepme.model.entities.database;

import android.database.Cursor;

import com.evbevia.beepme.R;
import com.evbevia.beepme.data.entities.BMBoost;
import com.evbevia.beepme.data.entities.BMBooster;
import com.evbevia.beepme.data.entities.BMPost;
import com.evbevia.beepme.model.entities.Boost;
import com.evbevia.beepme.model.entities.base.Model;
import com.evbevia.beepme.util.Constants;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.SQLCondition;
import com.raizlabs.android.dbflow.sql.language.Delete;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;
import java.util.UUID;

import timber.log.Timber;

public class Booster extends Model implements Serializable {

    /**
     * Ids generated on the device begin with this prefix, and any id without it is treated as
     * saved on the server.
     */
    private static final String LOCAL_ID_PREFIX = "local_id_";
    /**
     * Sentinel for "no boost", compared against by `hasBoostId` and `toBMBooster`.
     */
    private static final Long INVALID_BOOST_ID = (long) -1;
    public static final String TABLE_NAME = "boosters";

    /**
     * Fields are package-private so the adapter in this package can read and write them directly.
     */
    String mId;

    Long mBoostId;

    String mBoostType;

    String mPostId;

    Date mCreatedTime;

    //region Constructors

    public Booster(Boost boost, String postId) {
        // Calls the default constructor first to get a local id and a default created time, then
        // replaces the boost and post fields.
        this();
        mBoostId = boost.getId();
        mBoostType = boost.getType();
        mPostId = postId;
    }

    public Booster() {
        // Gives, for example, "local_id_" followed by a random UUID string, so `isSavedOnServer`
        // reports false until a server id replaces it.
        mId = LOCAL_ID_PREFIX + UUID.randomUUID().toString();
        mBoostId = Boost.NULL.getId();
        mBoostType = Boost.NULL.getType();
        mPostId = Post.NULL.id;
        // The created time defaults to `Constants.epoch` rather than the current time.
        mCreatedTime = Constants.epoch.toDate();
    }

    //endregion

    //region Statics

    public static Booster convert(BMBooster bmBooster) {
        // Starts from the defaults, and each field of `bmBooster` replaces a default only when it
        // is non-null. Missing server data keeps the local id, the NULL boost and post values, and
        // the epoch time.
        Booster booster = new Booster();
        if (bmBooster.post != null) {
            // The post's id is stored as its string form.
            booster.mPostId = String.valueOf(bmBooster.post.getId());
        }
        if (bmBooster.id != null) {
            booster.mId = bmBooster.id;
        }
        if (bmBooster.boost != null) {
            booster.mBoostId = bmBooster.boost.id;
            booster.mBoostType = bmBooster.boost.type;
        }
        if (bmBooster.createdTime != null) {
            // Parses the server time as UTC in "yyyy-MM-dd HH:mm:ss" form. If parsing fails, the
            // stack trace is printed and the epoch default stays.
            TimeZone tz = TimeZone.getTimeZone("UTC");
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            df.setTimeZone(tz);
            try {
                booster.mCreatedTime = df.parse(bmBooster.createdTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return booster;
    }

    public static void deleteByPostId(String postId) {
        // The cursor returned by the delete query has its count logged and is then closed.
        Cursor cursor = new Delete().from(Booster.class)
                .where(new SQLCondition[]{Condition.column(Booster$Table.POST_ID).is((Object) postId)})
                .query();
        if (cursor != null) {
            Timber.d("Removed %d Old Boosters", cursor.getCount());
            cursor.close();
        }
    }

    //endregion

    //region Getters

    public Date getCreatedTime() {
        return mCreatedTime;
    }

    public String getId() {
        return mId;
    }

    public boolean isSavedOnServer() {
        return !mId.startsWith(LOCAL_ID_PREFIX);
    }

    public int getSmallImage() {
        // "COMMUNITY" and every unrecognised type share the community icon.
        switch (mBoostType) {
            case "FACEBOOK":
                return R.drawable.ic_small_booster_facebook;
            case "ANGELS":
                return R.drawable.ic_small_booster_angels;
            case "WIZARD":
                return R.drawable.ic_small_booster_wizard;
            case "NETWORK":
                return R.drawable.ic_small_booster_network;
            case "FRIENDS":
                return R.drawable.ic_small_booster_friends;
            case "COMMUNITY":
            default:
                return R.drawable.ic_small_booster_community;
        }
    }

    public String getBoostType() {
        return mBoostType;
    }

    public long getBoostId() {
        // Returns the boxed `mBoostId` as a primitive `long`.
        return mBoostId;
    }

    public boolean hasBoostId() {
        return !mBoostId.equals(INVALID_BOOST_ID);
    }

    @Override
    public String toString() {
        return "Booster{" + "id=" + mId + ", boostId=" + mBoostId + ", createdTime=" + mCreatedTime + ", postId='" + mPostId + "'}";
    }

    //endregion

    //region Converters Helpers

    public BMBooster toBMBooster() {
        BMBooster bmBooster = new BMBooster();
        // Only server ids are sent; a local id is left off the outgoing object.
        if (isSavedOnServer()) {
            bmBooster.id = mId;
        }
        // Includes a post reference only when the post id is not the NULL post's id and `Post`
        // reports it as saved on the server.
        if (!mPostId.equals(Post.NULL.id) && Post.isSavedOnServer(mPostId)) {
            BMPost post = new BMPost();
            post.id = mPostId;
            bmBooster.post = post;
        }
        // Includes the boost only when its id is not the -1 sentinel, and sets just the id, not
        // the type.
        if (!mBoostId.equals(INVALID_BOOST_ID)) {
            BMBoost boost = new BMBoost();
            boost.id = mBoostId;
            bmBooster.boost = boost;
        }
        return bmBooster;
    }

    //endregion

    //region List

    public static class List extends ArrayList<Booster> {

        //region Constructor

        public List() {
            super();
        }

        public List(java.util.List<Booster> list) {
            super();
            // Adds every element of the given list into this new list.
            addAll(list);
        }

        //endregion

        //region Converters

        public static Booster.List convert(BMBooster.List bmBoosters) {
            Booster.List boosters = new Booster.List();
            // A null input produces an empty list rather than null.
            if (bmBoosters != null) {
                for (BMBooster bmBooster : bmBoosters) {
                    Booster booster = Booster.convert(bmBooster);
                    boosters.add(booster);
                }
            }
            return boosters;
        }

        public BMBooster.List toBMBoosters() {
            // Converts each booster in iteration order, so the output keeps the same order.
            BMBooster.List bmPosts = new BMBooster.List();
            for (Booster booster : this) {
                BMBooster bmBooster = booster.toBMBooster();
                bmPosts.add(bmBooster);
            }
            return bmPosts;
        }

        //endregion

        //region Helpers

        public boolean containsBoost(Boost boost) {
            // Scans linearly and returns on the first booster whose boost id matches.
            for (Booster booster : this) {
                if (booster.mBoostId == boost.getId()) {
                    return true;
                }
            }
            return false;
        }

        //endregion
    }

    //endregion
}
