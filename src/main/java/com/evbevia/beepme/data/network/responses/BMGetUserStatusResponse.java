/*
 * Maps the user_status object into a nested UserStatus that holds three counters and a privacy
 * string; callers reach it through getUserStatus.
 */
package com.evbevia.beepme.data.network.responses;

import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BMGetUserStatusResponse implements Serializable {

    @BeepMeField
    @SerializedName("user_status")
    public UserStatus userStatus;

    /**
     * Non-static inner class, so each instance keeps a reference to an enclosing response object;
     * the counters are Integer and stay null when their key is absent.
     */
    public class UserStatus implements Serializable {

        @BeepMeField
        @SerializedName("unseen_notifications")
        public Integer unseenNotifications;

        @BeepMeField
        @SerializedName("unread_conversations")
        public Integer unreadConversations;

        @BeepMeField
        @SerializedName("partner_requests")
        public Integer partnerRequests;

        @BeepMeField
        @SerializedName("last_post_privacy")
        public String lastPostPrivacy;
    }

    public UserStatus getUserStatus() {
        return userStatus;
    }
}
