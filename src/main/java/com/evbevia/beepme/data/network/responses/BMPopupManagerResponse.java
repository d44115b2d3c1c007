/*
 * Maps two popup switches, beepme_rating and partner_requests, which are read as nullable
 * Booleans.
 */
package com.evbevia.beepme.data.network.responses;

import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BMPopupManagerResponse implements Serializable {

    @BeepMeField
    @SerializedName("beepme_rating")
    public Boolean ratingEnabled;

    @BeepMeField
    @SerializedName("partner_requests")
    public Boolean partnerRequestsEnable;

    /**
     * Returns false for a missing flag, so the Boolean it returns is never null.
     */
    public Boolean isRatingPopup() {
        return ratingEnabled == null ? false : ratingEnabled;
    }

    @Override
    public String toString() {
        // The label partnerRequests prints the partnerRequestsEnable field.
        return "BMPopupManagerResponse{" +
                "ratingEnabled=" + ratingEnabled +
                ", partnerRequests=" + partnerRequestsEnable +
                '}';
    }
}
