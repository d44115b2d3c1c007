/*
 * Response whose payload key holds a list of first-degree Facebook entries. The __ar and __sf
 * values are read as well, but no accessor exposes them, so only the payload list reaches callers.
 */
package com.evbevia.beepme.data.network.responses;

import com.evbevia.beepme.data.entities.BMFbFirstDegree;
import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BMFbFirstDegreeResponse implements Serializable{

    @BeepMeField
    @SerializedName("__ar")
    Integer mAr;

    @BeepMeField
    @SerializedName("payload")
    BMFbFirstDegree.List mBMFbFirstDegrees;

    @BeepMeField
    @SerializedName("__sf")
    String mSf;

    public BMFbFirstDegree.List getBMFbFirstDegrees() {
        return mBMFbFirstDegrees;
    }
}
