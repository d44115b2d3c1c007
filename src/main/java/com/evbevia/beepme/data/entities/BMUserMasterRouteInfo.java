package com.evbevia.beepme.data.entities;

import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * user master route info
 * all the properties of this class are working "synchronized" with beepme server named by their names.
 */
public class BMUserMasterRouteInfo implements Serializable {
    @BeepMeField public String id;
    @BeepMeField @SerializedName("partner_new_posts") public Integer partnersUnseenCounter;
    @BeepMeField @SerializedName("master_route_new_posts") public Integer totalUnseenCounter;
    @BeepMeField @SerializedName("parent_route_new_posts_1") public Integer parentRoute1UnseenCounter;
    @BeepMeField @SerializedName("parent_route_new_posts_2") public Integer parentRoute2UnseenCounter;
}
