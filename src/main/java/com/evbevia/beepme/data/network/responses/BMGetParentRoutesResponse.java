/*
 * Carries one parent_route object mapped from the response JSON; getParentRoute hands back that
 * field unchanged, or null if the key was missing.
 */
package com.evbevia.beepme.data.network.responses;

import com.evbevia.beepme.data.entities.BMParentRoute;
import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BMGetParentRoutesResponse implements Serializable {

    @BeepMeField
    @SerializedName("parent_route")
    public BMParentRoute parentRoute;

    public BMParentRoute getParentRoute() {
        return parentRoute;
    }
}
