/*
 * Response with a version number under the appsee key and a percentage. Both are primitive ints,
 * so a missing key leaves 0.
 */
package com.evbevia.beepme.data.network.responses;

import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BMGetAppSeeMinVersionResponse implements Serializable {

    @BeepMeField
    @SerializedName("appsee")
    public int lastVersion;

    @BeepMeField
    @SerializedName("percentage")
    public int percentage;
}
