/*
 * Response with three community leader lists: top leaders across all users, leaders among friends,
 * and recent activities. Each getter returns its list unchanged, and a list is null when its key
 * is absent.
 */
package com.evbevia.beepme.data.network.responses;

import com.evbevia.beepme.data.entities.BMUserCommunityLeader;
import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BMGetCommunityLeadersResponse implements Serializable {

    /**
     * The top_leaders list is the one returned by getAllUsersLeaders, so the key and the getter
     * are named differently.
     */
    @BeepMeField
    @SerializedName("top_leaders")
    BMUserCommunityLeader.List mCommunityLeadersAllUsers;

    @BeepMeField
    @SerializedName("friends_leaders")
    BMUserCommunityLeader.List mCommunityLeadersInFriends;

    @BeepMeField
    @SerializedName("recent_activities")
    BMUserCommunityLeader.List mCommunityLeadersRecentActivities;

    public BMUserCommunityLeader.List getFriendsLeaders() {
        return mCommunityLeadersInFriends;
    }

    public BMUserCommunityLeader.List getAllUsersLeaders() {
        return mCommunityLeadersAllUsers;
    }

    public BMUserCommunityLeader.List getRecentActivities() {
        return mCommunityLeadersRecentActivities;
    }
}
