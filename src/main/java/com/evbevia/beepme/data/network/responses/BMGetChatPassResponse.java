/*
 * Response with an exists flag and a token string. The flag is a boxed Boolean, so it is null, not
 * false, when the key is absent.
 */
package com.evbevia.beepme.data.network.responses;

import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BMGetChatPassResponse implements Serializable {

    @BeepMeField
    @SerializedName("exists")
    public Boolean exists;

    @BeepMeField
    @SerializedName("token")
    public String token;
}
