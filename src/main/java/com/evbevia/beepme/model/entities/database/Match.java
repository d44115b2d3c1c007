/*
 * Represents a Post from a remote BMPost record and persists it in the match table through
 * Match$Adapter. convert copies the Post fields plus four extra values that no column holds, so
 * those survive only in memory. saveMatch reads any stored row with the same id first, then either
 * converts afresh or refreshes only the Post fields in place, before saving. Match.List converts
 * whole batches, can tag them with a shared cache key, and saves them either through the
 * transaction queue or on the calling thread.
 */
package com.evbevia.beepme.model.entities.database;

import com.evbevia.beepme.data.ResultTransactionListener;
import com.evbevia.beepme.data.entities.BMPost;
import com.raizlabs.android.dbflow.runtime.TransactionManager;
import com.raizlabs.android.dbflow.runtime.transaction.TransactionListener;
import com.raizlabs.android.dbflow.runtime.transaction.process.ProcessModelInfo;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.SQLCondition;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.io.Serializable;
import java.util.ArrayList;

public class Match extends Post {

    private static final String INVALID_POST_SOURCE_TYPE = "invalid-post-source-type";

    private static final int INVALID_PRICE = -1;
    public static final String MATCH_TABLE_NAME = "match";

    /**
     * Shared sentinel built by the default constructor; mutating it would affect every holder of
     * this reference.
     */
    public static final Match NULL = new Match();

    /**
     * The only field declared here that the adapter stores, as the post_cache_key column.
     */
    String postCacheKey;

    String mPostSourceType;

    String mMaskedNotes;

    String mAngelNotes;

    User mAngel;

    /**
     * The user constructor leaves mAngel, mMaskedNotes, mPostSourceType and mAngelNotes null; each
     * is set only when the BMPost carries a non-null value.
     */
    public static Match convert(BMPost bmPost) {
        Match result =  new Match(User.convert(bmPost.user));
        Post.convert(bmPost, result);
        if(bmPost.getAngel() != null) {
            result.mAngel = User.convert(bmPost.getAngel());
        }
        if(bmPost.maskedNotes != null) {
            result.mMaskedNotes = bmPost.maskedNotes;
        }
        if(bmPost.postSourceType != null) {
            result.mPostSourceType = bmPost.postSourceType;
        }
        if(bmPost.angelNotes != null) {
            result.mAngelNotes = bmPost.angelNotes;
        }
        return result;
    }

    public Match(User user) {
        super(user);
    }

    /**
     * Fills the four fields that no column stores with placeholder values. A Match loaded from the
     * database therefore reports these placeholders rather than null.
     */
    public Match() {
        super(User.NULL);
        mAngel = User.NULL;
        mMaskedNotes = "invalid-notes";
        mPostSourceType = INVALID_POST_SOURCE_TYPE;
        mAngelNotes = "invalid-notes";
    }

    public void setPostCacheKey(String postCacheKey) {
        this.postCacheKey = postCacheKey;
    }

    @Override
    public String toString() {
        return "Match{" +
                "postCacheKey='" + postCacheKey + "'" +
                super.toString() +
                '}';
    }

    /**
     * Runs a query that loads the whole row just to test whether it exists.
     */
    public static boolean hadId(String id) {
        return new Select().from(Match.class).where(new SQLCondition[]{Condition.column(Match$Table.ID).is((Object) id)}).querySingle() != null;
    }

    public static void getMatchById(String id, TransactionListener<Match> listener) {
        new Select().from(Match.class).where(new SQLCondition[]{Condition.column(Match$Table.ID).is((Object) id)}).async().querySingle(listener);
    }

    public static void getMatchById(String id, ResultTransactionListener<Match> listener) {
        new Select().from(Match.class).where(new SQLCondition[]{Condition.column(Match$Table.ID).is((Object) id)}).async().querySingle(listener);
    }

    /**
     * Blocking lookup; returns null when no row has this id.
     */
    public static Match getMatchById(String id) {
       return new Select().from(Match.class).where(new SQLCondition[]{Condition.column(Match$Table.ID).is((Object) id)}).querySingle();
    }

    /**
     * An existing row is updated through Post.convert only, so the four in-memory extras are not
     * refreshed from bmPost on this path.
     */
    public static void saveMatch(BMPost bmPost, ResultTransactionListener<java.util.List<Post>> listener) {
        Match match = getMatchById(bmPost.getId());
        if(match == null) {
            match = convert(bmPost);
        } else {
            Post.convert(bmPost, match);
        }
        match.savePost(listener);
    }

    /**
     * Synchronous counterpart that saves on the calling thread and returns the stored or new
     * Match.
     */
    public static Post saveMatch(BMPost bmPost) {
        Match match = getMatchById(bmPost.getId());
        if(match == null) {
            match = convert(bmPost);
        } else {
            Post.convert(bmPost, match);
        }
        match.savePost();
        return match;
    }

    /**
     * True only for the exact, case-sensitive source type NLP. The placeholder source type and a
     * null one both give false.
     */
    public boolean isAngelPost() {
        return "NLP".equals(mPostSourceType);
    }

    public User getAngel() {
        return mAngel;
    }

    public String getMaskedNotes() {
        return mMaskedNotes;
    }

    public String getPostSourceType() {
        return mPostSourceType;
    }

    public String getAngelNotes() {
        return mAngelNotes;
    }

    public static class List extends ArrayList<Match> implements Serializable {
        /**
         * Every converted Match gets the same cache key; a null posts gives an empty list rather
         * than null.
         */
        public static List convert(String postCacheKey, BMPost.List posts) {
            List result =  new List();
            if(posts != null) {
                for (BMPost post : posts) {
                    Match match = Match.convert(post);
                    match.setPostCacheKey(postCacheKey);
                    result.add(match);
                }
            }
            return result;
        }

        public static List convert(BMPost.List posts) {
            List result =  new List();
            if(posts != null) {
                for (BMPost post : posts) {
                    result.add(Match.convert(post));
                }
            }
            return result;
        }

        public List() {
        }

        public List(java.util.List<Match> items) {
            addAll(items);
        }

        public void setPostCacheKey(String postCacheKey) {
            for (Match match : this) {
                match.setPostCacheKey(postCacheKey);
            }
        }

        /**
         * Queues the save through the transaction manager and returns at once; listener receives
         * the result later.
         */
        public void save(ResultTransactionListener<java.util.List<Match>> listener) {
            TransactionManager.getInstance().addTransaction(new SavePostTransaction(ProcessModelInfo.withModels(this).result(listener)));
        }

        /**
         * Runs the same save transaction directly on the calling thread, blocking until it is
         * done.
         */
        public void saveSync() {
            new SavePostTransaction<>(ProcessModelInfo.withModels(this)).onExecute();
        }
    }
}
