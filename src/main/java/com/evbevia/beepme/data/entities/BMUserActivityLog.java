/*
 * Holds one entry of a user's activity feed: id, created and updated dates, and a nested data
 * payload. The payload carries a type string with optional users, partners, a post, ratings, a
 * master route and several flags. getType turns the type string into one of the integer constants
 * of UserActivityLog.
 */
package com.evbevia.beepme.data.entities;

import com.evbevia.beepme.data.network.BeepMeField;
import com.evbevia.beepme.model.entities.UserActivityLog;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * Log message for the user activity.
 * All the properties of this class are working "synchronized" with BeepMe server named by their names.
 */
public class BMUserActivityLog implements Serializable {

    @BeepMeField @SerializedName("id") public Long id;
    @BeepMeField @SerializedName("created_time") public Date createdTime;
    @BeepMeField @SerializedName("updated_time") public Date updatedTime;
    @BeepMeField @SerializedName("data")  public BMUserActivityLogData data;

    /**
     * Non-static inner class, so each payload instance keeps a reference to an enclosing
     * BMUserActivityLog.
     */
    public class BMUserActivityLogData implements Serializable {

        @BeepMeField @SerializedName("type") public String type;
        @BeepMeField @SerializedName("user") public BMUser user;
        @BeepMeField @SerializedName("my_partner") public BMUserPartner myPartner;
        @BeepMeField @SerializedName("other_user") public BMUser otherUser;
        @BeepMeField @SerializedName("partner") public BMUserPartner userPartner;
        /**
         * The simple name List here resolves to the nested BMUserActivityLog.List, because
         * java.util.List is not imported, so partners is typed as a list of activity logs.
         */
        @BeepMeField @SerializedName("partners") public List partners;
        @BeepMeField @SerializedName("rating_user") public BMUser ratingUser;
        @BeepMeField @SerializedName("rated_user") public BMUser ratedUser;
        @BeepMeField @SerializedName("post") public BMPost post;
        @BeepMeField @SerializedName("social_rating_list") public BMRating.List userRatingList;
        @BeepMeField @SerializedName("liked_a_post") public Boolean likedAPost;
        @BeepMeField @SerializedName("commented_on_post") public Boolean commentedOnPost;
        @BeepMeField @SerializedName("edited_a_post") public Boolean editedAPost;
        @BeepMeField @SerializedName("created_recurring_post") public Boolean createdRecurringPost;
        @BeepMeField @SerializedName("created_one_time_post") public Boolean createdOneTimePost;
        @BeepMeField @SerializedName("liked_a_comment") public Boolean likesAComment;
        @BeepMeField @SerializedName("master_route") public BMMasterRoute masterRoute;

        /**
         * Maps post, rate, route, partner and many_partners to their constants; any other string
         * keeps TYPE_INVALID. For example, "route" yields TYPE_JOINED_GROUP. The checks are
         * separate ifs, but at most one can match because the strings differ. A null type throws
         * NullPointerException at the first equals call.
         */
        public int getType() {
            int type = UserActivityLog.TYPE_INVALID;
            if (this.type.equals("post")) {
                type = UserActivityLog.TYPE_POST;
            }
            if (this.type.equals("rate")) {
                type = UserActivityLog.TYPE_RATING;
            }
            if (this.type.equals("route")) {
                type = UserActivityLog.TYPE_JOINED_GROUP;
            }
            if (this.type.equals("partner")) {
                type = UserActivityLog.TYPE_PARTNER;
            }
            if (this.type.equals("many_partners")) {
                type = UserActivityLog.TYPE_MULTIPLE_PARTNERS;
            }
            return type;
        }
    }

    /**
     * Concrete list type whose element type is fixed to BMUserActivityLog.
     */
    public static class List extends ArrayList<BMUserActivityLog> { }
}
