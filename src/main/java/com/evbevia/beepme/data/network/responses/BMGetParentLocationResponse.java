/*
 * Holds the parent_location object from a response body, which Gson maps onto parentLocation;
 * getParentLocation returns it as read, or null when the key is absent.
 */
package com.evbevia.beepme.data.network.responses;

import com.evbevia.beepme.data.entities.BMParentLocation;
import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BMGetParentLocationResponse implements Serializable {

    @BeepMeField
    @SerializedName("parent_location")
    public BMParentLocation parentLocation;

    public BMParentLocation getParentLocation() {
        return parentLocation;
    }
}
