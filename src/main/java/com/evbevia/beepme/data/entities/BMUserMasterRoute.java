/*
 * Holds the link between a user and a master route, with partner and active-post counts, the
 * active posts, exact origin and destination, unseen counters, status and notification level.
 * There are no equality methods, so instances compare by identity.
 */
package com.evbevia.beepme.data.entities;

import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * User - MasterRoute relation.
 * All the properties of this class are working "synchronized" with BeepMe server named by their names.
 */
public class BMUserMasterRoute implements Serializable {
    @BeepMeField public String id;
    @BeepMeField @SerializedName("user") public BMUser user;
    @BeepMeField @SerializedName("master_route") public BMMasterRoute masterRoute;
    @BeepMeField @SerializedName("partners_image") public String partnersImageURL;

    /**
     * Boxed counts, so a missing partners_count or active_posts_count reads as null, not 0.
     */
    @BeepMeField @SerializedName("partners_count") public Integer partnersCount;
    @BeepMeField @SerializedName("active_posts_count") public Integer activePostsCount;
    @BeepMeField @SerializedName("active_posts") public BMPost.List activePosts;
    @BeepMeField @SerializedName("exact_destination") public BMExactLocation exactDestination;
    @BeepMeField @SerializedName("exact_origin") public BMExactLocation exactOrigin;
    @BeepMeField @SerializedName("info") public BMUserMasterRouteInfo userMasterRouteInfo;
    @BeepMeField @SerializedName("status") public String status;

    @BeepMeField @SerializedName("notification_level") public String notificationLevel;

    /**
     * Every new instance starts with MANUAL_JOIN; a join_origin value in the JSON replaces it.
     */
    @BeepMeField @SerializedName("join_origin") public String joinOrigin = "MANUAL_JOIN";

    /**
     * Plain accessor; returns null when the payload had no master_route key.
     */
    public BMMasterRoute getMasterRoute() {
        return masterRoute;
    }

    /**
     * Concrete list type whose element type is fixed to BMUserMasterRoute.
     */
    public static class List extends ArrayList<BMUserMasterRoute> { }
}
