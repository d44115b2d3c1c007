/*
 * Response listing users under the friends key, the same key as the ratings response, but decoded
 * here into a BMUser.List.
 */
package com.evbevia.beepme.data.network.responses;

import com.evbevia.beepme.data.entities.BMUser;
import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BMGetFacebookFriendsResponse implements Serializable {

    @BeepMeField
    @SerializedName("friends")
    public BMUser.List users;

    public BMUser.List getUsers() {
        return users;
    }
}
