/*
 * Holds a user's score figures: points, level id, rank, BeepCoins, credit, an added-friends count
 * and per-action Score entries. The no-argument constructor sets every number to -1 as a
 * not-loaded mark, and NULL is a shared instance in that state. convert fills the figures from
 * action counters and the server's numbers, turning missing values into 0, so -1 means never
 * loaded and 0 means loaded but absent or zero. convert never sets mAddedFriends, so it stays -1.
 */
package com.evbevia.beepme.model.entities;

import com.evbevia.beepme.data.entities.BMUserActionCounter;

import java.io.Serializable;

public class UserScore implements Serializable {

    private static final long INVALID_BEEP_COINS = -1;
    private static final long INVALID_RANK = -1;
    private static final long INVALID_POINTS = -1;
    private static final int INVALID_ADDED_FRIENDS = -1;
    private static final long INVALID_LEVEL_ID = -1;
    private static final long INVALID_CREDIT = -1;
    public static final UserScore NULL = new UserScore();

    long mPoints;
    long mLevelId;
    int mAddedFriends;
    long mRank;
    long mBeepCoins;
    long mCredit;
    Score.List mScores;

    public UserScore() {
        mPoints = INVALID_POINTS;
        mLevelId = INVALID_LEVEL_ID;
        mAddedFriends = INVALID_ADDED_FRIENDS;
        mRank = INVALID_RANK;
        mBeepCoins = INVALID_BEEP_COINS;
        mCredit = INVALID_CREDIT;
        mScores = new Score.List();
    }

    public static UserScore convert(BMUserActionCounter.List bmUserActionCounter, Long points, Long levelId, Long rank,
                                    Long beepCoins, Long credit) {
        UserScore userScore = new UserScore();
        // The counters replace the empty Score.List that the constructor created.
        userScore.mScores = Score.List.convert(bmUserActionCounter);
        userScore.mLevelId = levelId != null ? levelId : 0;
        userScore.mPoints = points != null ? points : 0;
        userScore.mRank = rank != null ? rank : 0;
        userScore.mBeepCoins = beepCoins != null ? beepCoins : 0;
        userScore.mCredit = credit != null ? credit : 0;
        return userScore;
    }

    public Score.List getScores() {
        return mScores;
    }

    /**
     * Boxes the primitive field, so it never returns null.
     */
    public Long getPoints() {
        return mPoints;
    }

    public int getAddedFriends() {
        return mAddedFriends;
    }


    public long getLevelId() {
        return mLevelId;
    }

    public long getRank() {
        return mRank;
    }

    /**
     * The value comes from mCredit.
     */
    public long getKarma() {
        return mCredit;
    }

    public long getBeepCoins() {
        return mBeepCoins;
    }
}
