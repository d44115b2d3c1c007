/*
 * Persists friends as FacebookFriend rows and tags each row with a status string taken from
 * InternalStatusModel.Status names. convert builds rows from BMUser objects and marks them SYNCED.
 * The static helpers then bulk-update, query, delete or count rows by that status, and List saves
 * a batch either through DBFlow's TransactionManager or on the calling thread.
 */
package com.evbevia.beepme.model.entities.database;

import com.evbevia.beepme.data.ResultTransactionListener;
import com.evbevia.beepme.data.entities.BMUser;
import com.evbevia.beepme.model.entities.base.InternalStatusModel;
import com.raizlabs.android.dbflow.runtime.TransactionManager;
import com.raizlabs.android.dbflow.runtime.transaction.process.ProcessModelInfo;
import com.raizlabs.android.dbflow.runtime.transaction.process.SaveModelTransaction;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Update;

import java.io.Serializable;
import java.util.ArrayList;

public class FacebookFriend extends User implements Serializable {

    public static final String TABLE_NAME = "fb_friends_v1";
    /**
     * A single shared instance, so any change to its fields is seen by every caller that uses it.
     */
    public static final FacebookFriend NULL = new FacebookFriend();

    /**
     * Starts false for every new instance, including those created by convert.
     */
    boolean referredByMe = false;

    String status;

    public void setReferredByMe(boolean referredByMe) {
        this.referredByMe = referredByMe;
    }

    public static FacebookFriend convert(BMUser user) {
        FacebookFriend facebookFriend = new FacebookFriend();
        User.convert(user, facebookFriend);
        // Marks converted users as SYNCED, so they count in countFriends and appear in
        // getAllByStatus(SYNCED).
        facebookFriend.status = InternalStatusModel.Status.SYNCED.name();
        return facebookFriend;
    }

    public static void updateStatus(InternalStatusModel.Status status) {
        // Overwrites the status of every row with a non-null id in a single UPDATE.
        new Update<>(FacebookFriend.class)
                .set(Condition.column(FacebookFriend$Table.STATUS).eq((Object) status.name()))
                .where(Condition.column(FacebookFriend$Table.ID).isNotNull())
                .execute();
    }

    public static List getAllByStatus(InternalStatusModel.Status status) {
        return new List(new Select()
                .from(FacebookFriend.class)
                .where(Condition.column(FacebookFriend$Table.STATUS).eq((Object) status.name()))
                .queryList());
    }

    public static void deleteAllByStatus(InternalStatusModel.Status status) {
        new Delete()
                .from(FacebookFriend.class)
                .where(Condition.column(FacebookFriend$Table.STATUS).eq((Object) status.name()))
                .query();
    }

    /**
     * Leaves out PENDING rows, shuffles with SQLite's random() and keeps at most limit rows. For
     * example, limit 5 on 12 eligible rows returns 5 rows in a different order on each call.
     */
    public static List getRandomFriends(int limit) {
        return new List(new Select()
                .from(FacebookFriend.class)
                .where(Condition.column(FacebookFriend$Table.STATUS).isNot((Object) InternalStatusModel.Status.PENDING.name()))
                .orderBy("random()")
                .limit(Integer.valueOf(limit))
                .queryList());
    }

    public static List getReferredFriends() {
        return new List(new Select()
                .from(FacebookFriend.class)
                .where(Condition.column(FacebookFriend$Table.REFERRED_BY_ME).is(Boolean.valueOf(true)))
                .queryList());
    }

    /**
     * Counts only SYNCED rows, so rows with any other status are excluded.
     */
    public static long countFriends() {
        return new Select()
                .count()
                .from(FacebookFriend.class)
                .where(Condition.column(FacebookFriend$Table.STATUS).eq((Object) InternalStatusModel.Status.SYNCED.name()))
                .count();
    }

    public static class List extends ArrayList<FacebookFriend> implements Serializable {

        public static List convert(BMUser.List list) {
            List facebookFriends = new List();
            // A null input gives an empty list instead of an exception.
            if (list != null)
                for (BMUser user : list) {
                    facebookFriends.add(FacebookFriend.convert(user));
                }
            return facebookFriends;
        }

        public List() {
        }

        public List(java.util.List<FacebookFriend> collection) {
            // Passing null here throws a NullPointerException from addAll.
            addAll(collection);
        }

        public void save(ResultTransactionListener<java.util.List<FacebookFriend>> listener) {
            // Queues the save on DBFlow's TransactionManager and returns at once; the listener
            // receives the result later.
            TransactionManager.getInstance().addTransaction(new SaveModelTransaction<>(ProcessModelInfo.withModels(this).result(listener)));
        }

        public void saveSync() {
            // Runs the same save transaction directly on the calling thread and returns only once
            // it has finished.
            new SaveModelTransaction<>(ProcessModelInfo.withModels(this)).onExecute();
        }
    }
}
