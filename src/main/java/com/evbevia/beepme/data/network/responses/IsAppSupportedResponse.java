/*
 * Reads two server flags: whether this app build is supported and whether it should update. Both
 * getters unbox, so each key must be present, or a NullPointerException is thrown.
 */
package com.evbevia.beepme.data.network.responses;

import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IsAppSupportedResponse implements Serializable {

    @BeepMeField
    Boolean supported;

    @BeepMeField
    @SerializedName("should_update")
    Boolean shouldUpdate;

    public boolean shouldUpdate() {
        return shouldUpdate;
    }

    public boolean isAppSupported() {
        return supported;
    }

}
