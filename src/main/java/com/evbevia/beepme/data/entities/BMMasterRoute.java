/*
 * Describes a route between two parent locations, with its description, average price, road
 * distance, related parent routes, registered user count and a preview of users. Gson fills it
 * through the no-arg constructor. The id constructor makes a route reference that carries only its
 * id.
 */
package com.evbevia.beepme.data.entities;

import com.evbevia.beepme.data.network.BeepMeField;
import com.evbevia.beepme.util.AppUtil;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public class BMMasterRoute implements Serializable {

    @BeepMeField
    @SerializedName("parent_location_1")
    public BMLocation parentLocation1;

    @BeepMeField
    @SerializedName("parent_location_2")
    public BMLocation parentLocation2;

    /**
     * All other fields stay null, including the boxed numbers.
     */
    public BMMasterRoute(String routeId) {
        id = routeId;
    }

    public BMMasterRoute() {}

    @BeepMeField
    public String id;

    @BeepMeField
    @SerializedName("text_id")
    public String textId;

    @BeepMeField
    @SerializedName("route_desc")
    public String routeDescription;

    /**
     * Boxed types let an absent price or distance stay null instead of reading as 0.
     */
    @BeepMeField
    @SerializedName("avg_price")
    public Float routePrice;

    @BeepMeField
    @SerializedName("road_distance")
    public Integer roadDistance;

    @BeepMeField
    @SerializedName("parent_routes")
    public BMParentRoute.List parentRoutes;

    @BeepMeField
    @SerializedName("count_registered_users")
    public Integer registeredUsers;

    @BeepMeField
    @SerializedName("users_preview_list")
    public BMUserPreview.List usersPreview;

    @BeepMeField
    @SerializedName("num_of_relevant_posts")
    public Integer activePostsNumber;

    @BeepMeField
    @SerializedName("images")
    public Map<String, String> images;

    /**
     * Turns the preview list into JSON text with the shared Gson instance in AppUtil. A null list
     * gives the text null.
     */
    public String getUsersPreviewAsString() {
        return AppUtil.gson.toJson(usersPreview);
    }

    public static class List extends ArrayList<BMMasterRoute> {}
}
