/*
 * Response whose friends key is decoded into a BMUserRatings.List, returned unchanged by the
 * getter.
 */
package com.evbevia.beepme.data.network.responses;

import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BMGetFacebookFriendRatingsResponse implements Serializable {

    @BeepMeField
    @SerializedName("friends")
    public BMUserRatings.List users;

    public BMUserRatings.List getUsers() {
        return users;
    }
}
