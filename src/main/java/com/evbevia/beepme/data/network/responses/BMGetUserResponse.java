/*
 * Wraps the single user object of a response; unlike BMLoginResponse, getUser returns null rather
 * than a placeholder when the key is missing.
 */
package com.evbevia.beepme.data.network.responses;

import com.evbevia.beepme.data.entities.BMUser;
import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BMGetUserResponse implements Serializable {

    @BeepMeField
    @SerializedName("user")
    public BMUser user;

    public BMUser getUser() {
        return user;
    }
}
