/*
 * Response carrying a list of master routes from the master_routes key, returned unchanged by its
 * getter and null when the key is missing.
 */
package com.evbevia.beepme.data.network.responses;

import com.evbevia.beepme.data.entities.BMMasterRoute;
import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BMGetNearByMasterRoutesResponse implements Serializable {

    @BeepMeField
    @SerializedName("master_routes")
    public BMMasterRoute.List masterRoutes;

    public BMMasterRoute.List getMasterRoutes() {
        return masterRoutes;
    }
}
