/*
 * Holds one user's membership record for a Facebook group, with Gson SerializedName mapping the
 * JSON keys that differ from the field names. newInstance builds a record for the signed-in app
 * user, and the nested List type gives Gson a concrete collection class to read arrays into.
 */
package com.evbevia.beepme.data.entities;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class BMFacebookGroup implements Serializable {

    @BeepMeField
    public String id;

    @BeepMeField
    public BMUser user;

    @BeepMeField
    @SerializedName("fb_group_id")
    public String fbGroupId;

    @BeepMeField
    @SerializedName("membership_status")
    public String membershipStatus;

    @BeepMeField
    @SerializedName("updated_time")
    public Date updatedTime;

    @BeepMeField
    @SerializedName("created_time")
    public Date createdTime;

    public static class List extends ArrayList<BMFacebookGroup> {}

    /**
     * Fills only user, fbGroupId and membershipStatus, so id and both timestamps stay null. The
     * app user's BeepMe id must be a decimal number string, or Long.parseLong throws
     * NumberFormatException.
     */
    public static BMFacebookGroup newInstance(String groupId, MembershipStatus status) {
        BMFacebookGroup result = new BMFacebookGroup();
        result.user = new BMUser(Long.parseLong(EvbeVia.appUser().getBeepMeId()));
        result.fbGroupId = groupId;
        result.membershipStatus = status.name();
        return result;
    }

    public enum MembershipStatus {
        /**
         * The constant's name() is the exact string stored in membershipStatus.
         */
        MEMBER, NOT_MEMBER, PENDING, INVALID
    }


}
