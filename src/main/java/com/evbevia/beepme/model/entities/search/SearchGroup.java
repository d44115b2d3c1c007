/*
 * Read-only search hit for a group, mapped by Gson from the JSON keys named in the annotations and
 * exposed only through getters. Both parent locations are nested SearchLocation objects, and the
 * numeric fields are boxed, so any key absent from the JSON leaves null.
 */
package com.evbevia.beepme.model.entities.search;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SearchGroup implements Serializable {

    @SerializedName("parent_location_1")
    private SearchLocation mParentLocation1;

    @SerializedName("parent_location_2")
    private SearchLocation mParentLocation2;

    @SerializedName("count_registered_users")
    private Integer mMembers;

    @SerializedName("avg_price")
    private Double mPrice;

    @SerializedName("id")
    private String mId;

    public SearchLocation getParentLocation1() {
        return mParentLocation1;
    }

    public SearchLocation getParentLocation2() {
        return mParentLocation2;
    }

    public Integer getMembers() {
        return mMembers;
    }

    public Double getPrice() {
        return mPrice;
    }

    public String getId() {
        return mId;
    }
}
