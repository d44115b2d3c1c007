/*
 * Maps both a single user_master_route and a user_master_routes list, so one type serves responses
 * that carry either shape; each getter returns null for a key that is absent.
 */
package com.evbevia.beepme.data.network.responses;

import com.evbevia.beepme.data.entities.BMUserMasterRoute;
import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BMUserMasterRouteResponse implements Serializable {

    @BeepMeField
    @SerializedName("user_master_route")
    BMUserMasterRoute mBMUserMasterRoute;

    @BeepMeField
    @SerializedName("user_master_routes")
    BMUserMasterRoute.List mBMUserMasterRoutes;

    public BMUserMasterRoute getBMUserMasterRoute() {
        return mBMUserMasterRoute;
    }

    public BMUserMasterRoute.List getBMUserMasterRoutes() {
        return mBMUserMasterRoutes;
    }
}
