/*
 * Carries a single UI flag that Gson reads from the key app_rating_popup.
 */
package com.evbevia.beepme.data.entities;

import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BMUIDecisions implements Serializable{

    @BeepMeField
    @SerializedName("app_rating_popup")
    Boolean showRatingPopup;

    /**
     * Treats a missing (null) flag as false, so callers always get a plain boolean.
     */
    public boolean showAppRatingPopup(){
        return showRatingPopup == null ? false : showRatingPopup;
    }
}
