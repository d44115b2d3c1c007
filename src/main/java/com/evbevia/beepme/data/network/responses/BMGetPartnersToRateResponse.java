/*
 * Wraps the unrated_partners array, mapped into a BMUserRatings.List; getUsers returns it, or null
 * when the key is absent.
 */
package com.evbevia.beepme.data.network.responses;

import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BMGetPartnersToRateResponse implements Serializable {

    @BeepMeField
    @SerializedName("unrated_partners")
    public BMUserRatings.List users;

    public BMUserRatings.List getUsers() {
        return users;
    }
}
