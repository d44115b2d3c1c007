/*
 * Holds the credit value of a response; as a boxed Long it is null, not 0, when the key is
 * missing.
 */
package com.evbevia.beepme.data.network.responses;

import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BMGrantCreditResponse implements Serializable {

    @BeepMeField
    @SerializedName("credit")
    Long credit;

    public Long getCredit() {
        return credit;
    }

}
