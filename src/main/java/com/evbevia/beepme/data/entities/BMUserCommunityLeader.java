/*
 * Holds one leaderboard row that wraps a user with coin totals, a user type and the last coin
 * activity. A row's identity is its wrapped user, so equals and hashCode delegate to BMUser.
 */
package com.evbevia.beepme.data.entities;

import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * User in the community leaderboard.
 * All the properties of this class are working "synchronized" with BeepMe server named by their names.
 */
public class BMUserCommunityLeader implements Serializable {
    @BeepMeField                                          public BMUser user;
    @BeepMeField @SerializedName("user_type")             public String userType;
    @BeepMeField @SerializedName("beepcoins")             public Long beepCoins;
    @BeepMeField @SerializedName("coin_earned_last_activity")  public Long coinsEarnedLastActivity;
    @BeepMeField @SerializedName("last_coins_activity")        public String lastCoinsActivity;

    public static class List extends ArrayList<BMUserCommunityLeader> implements Serializable{ }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (!(o instanceof BMUserCommunityLeader)) return false;
        BMUserCommunityLeader other = (BMUserCommunityLeader)o;
        return other.user != null && this.user != null && this.user.equals(other.user);
    }

    @Override
    public int hashCode() {
        // Uses the user's hash when a user is present, which matches equals. Without a user it
        // falls back to the identity hash, which stays consistent because such a row equals only
        // itself.
        return user != null ? user.hashCode() : super.hashCode();
    }
}
