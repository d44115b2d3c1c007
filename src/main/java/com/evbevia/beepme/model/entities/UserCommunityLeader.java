/*
 * Holds one user's coin standing, converted from a BMUserCommunityLeader: the user, a type string,
 * the BeepCoins balance, the coins from the last activity and a label for that activity.
 * List.convert maps a data-layer list entry by entry and returns an empty list for null input.
 */
package com.evbevia.beepme.model.entities;

import com.evbevia.beepme.data.entities.BMUserCommunityLeader;
import com.evbevia.beepme.model.entities.database.User;

import java.io.Serializable;
import java.util.ArrayList;

public class UserCommunityLeader implements Serializable{

    private User user;
    private String userType;
    private long beepCoins;
    private long coinsEarnedLastActivity;
    private String lastCoinsActivity;

    public static UserCommunityLeader convert(BMUserCommunityLeader bmUserCommunityLeader) {
        UserCommunityLeader userCommunityLeader = new UserCommunityLeader();
        // A missing user stays null here, not User.NULL as in other converters, so callers must
        // check getUser.
        userCommunityLeader.user = bmUserCommunityLeader.user != null? User.convert(bmUserCommunityLeader.user) : null;
        userCommunityLeader.userType = bmUserCommunityLeader.userType != null ? bmUserCommunityLeader.userType : null;
        // Boxed counts are unboxed with 0 as the default, so a missing value reads the same as a
        // real zero.
        userCommunityLeader.beepCoins = bmUserCommunityLeader.beepCoins != null ? bmUserCommunityLeader.beepCoins : 0;
        userCommunityLeader.coinsEarnedLastActivity = bmUserCommunityLeader.coinsEarnedLastActivity != null ? bmUserCommunityLeader.coinsEarnedLastActivity : 0;
        userCommunityLeader.lastCoinsActivity = bmUserCommunityLeader.lastCoinsActivity != null ? bmUserCommunityLeader.lastCoinsActivity : null;
        return userCommunityLeader;
    }

    public static class List extends ArrayList<UserCommunityLeader> {

        /**
         * Copies the given entries in order; a null argument makes addAll throw
         * NullPointerException.
         */
        public List(java.util.List<UserCommunityLeader> userLeadersList) {
            this.addAll(userLeadersList);
        }

        public List() {

        }

        /**
         * Returns an empty list rather than null when the source list is null.
         */
        public static List convert(BMUserCommunityLeader.List bmUserCommunityLeaderList) {
            List list = new List();
            if (bmUserCommunityLeaderList != null) {
                for (BMUserCommunityLeader bmUserCommunityLeader : bmUserCommunityLeaderList) {
                    list.add(UserCommunityLeader.convert(bmUserCommunityLeader));
                }
            }
            return list;
        }
    }

    public User getUser() {
        return user;
    }

    public String getUserType() {
        return userType;
    }

    public long getBeepCoins() {
        return beepCoins;
    }

    public long getCoinsEarnedLastActivity() {
        return coinsEarnedLastActivity;
    }

    public String getLastCoinsActivity() {
        return lastCoinsActivity;
    }
}
