/*
 * Wraps one pending_credit object as a BMUserPendingCredit; getUserPendingCredit returns it as
 * read, or null when the key is absent.
 */
package com.evbevia.beepme.data.network.responses;

import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BMUserPendingKarmaResponse implements Serializable {

    @BeepMeField
    @SerializedName("pending_credit")
    BMUserPendingCredit userPendingCredit;

    public BMUserPendingCredit getUserPendingCredit() {
        return userPendingCredit;
    }
}
