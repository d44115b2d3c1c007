/*
 * Wraps the user_info object of a response; getUserInfo returns the mapped BMUserInfo directly, or
 * null if the key is missing.
 */
package com.evbevia.beepme.data.network.responses;

import com.evbevia.beepme.data.entities.BMUserInfo;
import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BMUserInfoResponse implements Serializable {

    @BeepMeField
    @SerializedName("user_info")
    BMUserInfo bmUserInfo;

    public BMUserInfo getUserInfo() {
        return bmUserInfo;
    }
}
