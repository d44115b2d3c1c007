/*
 * Describes a route between two BMLocation ends, as Gson maps it from JSON, with its creation
 * time, distance, links and an optional master route. It declares no equals or hashCode, so
 * instances compare by reference. The nested List gives a concrete, non-generic collection type
 * for sets of routes.
 */
package com.evbevia.beepme.data.entities;

import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class BMParentRoute implements Serializable {

    @BeepMeField
    public String id;

    @BeepMeField
    @SerializedName("origin")
    public BMLocation origin;

    @BeepMeField
    @SerializedName("destination")
    public BMLocation destination;

    @BeepMeField
    @SerializedName("created_time")
    public Date createdTime;

    @BeepMeField
    @SerializedName("master_route")
    public BMMasterRoute masterRoute;

    /**
     * Filled from the JSON key dist_km.
     */
    @BeepMeField
    @SerializedName("dist_km")
    public Double distance;

    @BeepMeField
    @SerializedName("android_deeplink")
    public String androidDeeplink;

    @BeepMeField
    @SerializedName("text_id")
    public String textId;

    @BeepMeField
    @SerializedName("share_url")
    public String shareUrl;

    /**
     * Returns the master route as deserialized, which is null when the JSON carries no
     * master_route key.
     */
    public BMMasterRoute getMasterRoute() {
        return masterRoute;
    }

    /**
     * A named ArrayList subclass yields a concrete type that can be passed as a plain class token,
     * where a generic list type could not be.
     */
    public static class List extends ArrayList<BMParentRoute> {
    }
}
