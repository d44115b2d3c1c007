/*
 * Response carrying one master route from the master_route key, available both as a public field
 * and through its getter.
 */
package com.evbevia.beepme.data.network.responses;

import com.evbevia.beepme.data.entities.BMMasterRoute;
import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BMGetMasterRouteResponse implements Serializable {

    @BeepMeField
    @SerializedName("master_route")
    public BMMasterRoute masterRoute;

    public BMMasterRoute getMasterRoute() {
        return masterRoute;
    }
}
