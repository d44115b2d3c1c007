/*
 * Search hit for a user: id, abbreviated full name, medium image URL and a nested info block. Info
 * is a non-static inner class whose master_route key maps to a SearchGroup. The info field has no
 * annotation, so Gson binds it to the JSON key info by field name.
 */
package com.evbevia.beepme.model.entities.search;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SearchUser implements Serializable {

    @SerializedName("id")
    private String mId;

    @SerializedName("abbr_full_name")
    private String mFullName;

    @SerializedName("image_url_medium")
    private String mImageUrl;

    private Info info;

    public String getId() {
        return mId;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getFullName() {
        return mFullName;
    }

    public Info getInfo() {
        return info;
    }

    public class Info implements Serializable {

        @SerializedName("master_route")
        public SearchGroup mRoute;

        public SearchGroup getRoute() {
            return mRoute;
        }
    }
}
