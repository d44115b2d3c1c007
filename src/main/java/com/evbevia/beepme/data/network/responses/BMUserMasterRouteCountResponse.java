/*
 * Reads active_master_routes_count into a primitive int, so getCount returns 0 rather than null
 * when the key is missing.
 */
package com.evbevia.beepme.data.network.responses;

import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BMUserMasterRouteCountResponse implements Serializable {

    @BeepMeField
    @SerializedName("active_master_routes_count")
    public int userMasterRouteCount;

    public int getCount() {
        return userMasterRouteCount;
    }
}
