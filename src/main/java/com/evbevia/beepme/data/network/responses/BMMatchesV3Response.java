/*
 * Holds a list of matching posts from the data key, with total_count and a flag that says whether
 * to show the rating popup.
 */
package com.evbevia.beepme.data.network.responses;

import com.evbevia.beepme.data.entities.BMPost;
import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BMMatchesV3Response implements Serializable {

    @BeepMeField
    @SerializedName("data")
    BMPost.List mMatchList;

    @BeepMeField
    @SerializedName("total_count")
    Long mTotalCount;

    @BeepMeField
    @SerializedName("show_rating_popup")
    Boolean mShowRatingPopup;

    public BMPost.List getMatchesList() {
        return mMatchList;
    }

    public Long getTotalNumber() {
        return mTotalCount;
    }

    /**
     * A missing show_rating_popup gives false instead of a failed unboxing of null;
     * getTotalNumber, by contrast, can return null.
     */
    public boolean isShowRatingPopup() {
        return mShowRatingPopup == null ? false : mShowRatingPopup;
    }
}
