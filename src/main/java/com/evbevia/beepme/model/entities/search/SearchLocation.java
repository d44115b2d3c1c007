/*
 * Read-only search hit for a location: id, address, alias and registered-user count, mapped from
 * JSON keys through Gson annotations. The count is boxed, so an absent key yields null rather than
 * zero.
 */
package com.evbevia.beepme.model.entities.search;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SearchLocation implements Serializable {

    @SerializedName("id")
    private String mId;

    @SerializedName("address")
    private String mAddress;

    @SerializedName("alias")
    private String mAlias;

    @SerializedName("registered_users")
    private Integer mMembers;

    public String getId() {
        return mId;
    }

    public String getAddress() {
        return mAddress;
    }

    public String getAlias() {
        return mAlias;
    }

    public Integer getMembers() {
        return mMembers;
    }
}
