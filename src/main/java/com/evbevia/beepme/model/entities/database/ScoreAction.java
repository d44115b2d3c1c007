/*
 * Stores score actions locally, built from BMScoreAction data with fallback values for missing
 * fields. They are read back by id, by action key, or all at once in stored order. List converts a
 * whole response, keeps each item's position as its order, and saves the items in one DBFlow
 * transaction.
 */
package com.evbevia.beepme.model.entities.database;

import com.evbevia.beepme.data.entities.BMScoreAction;
import com.evbevia.beepme.model.entities.base.InternalStatusModel;
import com.raizlabs.android.dbflow.runtime.transaction.process.ProcessModelInfo;
import com.raizlabs.android.dbflow.runtime.transaction.process.SaveModelTransaction;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.io.Serializable;
import java.util.ArrayList;

public class ScoreAction extends InternalStatusModel {
    private static final Long INVALID_ID = -1L;
    private static final String INVALID_TITLE = "score-invalid-title";
    private static final String INVALID_ACTION_KEY = "invalid-action";
    private static final int INVALID_SCORE = -1;
    /**
     * A quota of -1 means unlimited; hasInfinityQuota tests for it.
     */
    private static final int INFINITY_QUOTA = -1;
    public static final String TABLE_NAME = "score_actions";

    Long id = INVALID_ID;

    String actionKey = INVALID_ACTION_KEY;

    Integer score = INVALID_SCORE;

    String title = INVALID_TITLE;

    int order;

    int quota = INFINITY_QUOTA;

    /**
     * Null source fields fall back to the INVALID_ constants or to unlimited quota. index becomes
     * order, so the third item of a list gets order 2.
     */
    public static ScoreAction convert(BMScoreAction bmScoreAction, int index) {
        ScoreAction scoreAction = new ScoreAction();
        scoreAction.id = bmScoreAction.id != null ? bmScoreAction.id : INVALID_ID;
        scoreAction.actionKey = bmScoreAction.action != null ? bmScoreAction.action : INVALID_ACTION_KEY;
        scoreAction.score = bmScoreAction.score != null ? bmScoreAction.score.intValue() : INVALID_SCORE;
        scoreAction.title = bmScoreAction.title != null ? bmScoreAction.title : INVALID_TITLE;
        scoreAction.quota = bmScoreAction.quota != null ? bmScoreAction.quota.intValue() : INFINITY_QUOTA;
        scoreAction.order = index;
        return scoreAction;
    }

    /**
     * Sorted ascending by order, which restores the list positions that convert assigned.
     */
    public static List getAll() {
        return new List(new Select().from(ScoreAction.class)
                .orderBy(true, "order").queryList());
    }

    public static ScoreAction getById(long id) {
        return new Select().from(ScoreAction.class)
                .where(Condition.column("id").eq(id)).querySingle();
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean hasInfinityQuota() {
        return quota == INFINITY_QUOTA;
    }

    public int getQuota() {
        return quota;
    }

    public static ScoreAction getByKey(String key) {
        return new Select().from(ScoreAction.class)
                .where(Condition.column("action_key").eq((Object) key)).querySingle();
    }

    public static class List extends ArrayList<ScoreAction> implements Serializable {
        /**
         * A null input gives an empty list. Items are converted in sequence, so positions 0, 1, 2
         * and so on become their order values.
         */
        public static List convert(BMScoreAction.List list) {
            List result = new List();
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    BMScoreAction bmScoreAction = list.get(i);
                    result.add(ScoreAction.convert(bmScoreAction, i));
                }
            }
            return result;
        }

        public List(java.util.List<ScoreAction> scoreActions) {
            addAll(scoreActions);
        }

        public List() {
            super();
        }

        public void save() {
            // Saves every item through one SaveModelTransaction, run directly on the calling
            // thread via onExecute.
            new SaveModelTransaction<>(ProcessModelInfo.withModels(this)).onExecute();
        }
    }
}
