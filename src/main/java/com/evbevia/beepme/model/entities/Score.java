/*
 * Turns data-layer user action counters into scores that pair how many times an action was done
 * with the points that action is worth. Fields from the nested action are copied only when the
 * action is present, and a missing count becomes 0. The nested List converts a whole list in bulk,
 * and a null list gives an empty list.
 */
package com.evbevia.beepme.model.entities;

import com.evbevia.beepme.data.entities.BMUserActionCounter;

import java.io.Serializable;
import java.util.ArrayList;

public class Score implements Serializable {
    private long mId;
    private String mActionKey;
    private long mActionId;
    private long mScorePerAction;
    private int mCount;

    public static Score convert(BMUserActionCounter bmActionCounter) {
        Score score = new Score();
        score.mId = bmActionCounter.id;
        // With no userAction, the key stays null and the action id and points per action stay 0.
        if (bmActionCounter.userAction != null) {
            score.mActionKey = bmActionCounter.userAction.action;
            score.mActionId = bmActionCounter.userAction.id;
            score.mScorePerAction = bmActionCounter.userAction.score;
        }
        // The count is a boxed number from the data layer; null gives 0.
        score.mCount = bmActionCounter.count != null ? bmActionCounter.count.intValue() : 0;
        return score;
    }

    public int getCounter() {
        return mCount;
    }

    public long getPointsPerAction() {
        return mScorePerAction;
    }

    public long getActionId() {
        return mActionId;
    }

    public static class List extends ArrayList<Score> {

        public List(java.util.List<Score> c) {
            this.addAll(c);
        }

        public List() {

        }

        /**
         * A null input yields an empty list; otherwise each counter is converted in order.
         */
        public static List convert(BMUserActionCounter.List bmUserActionCounterList) {
            List scoreList = new List();
            if (bmUserActionCounterList != null) {
                for (BMUserActionCounter bmActionCounter : bmUserActionCounterList) {
                    scoreList.add(Score.convert(bmActionCounter));
                }
            }
            return scoreList;
        }

    }

}
