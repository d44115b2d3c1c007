/*
 * Describes a Facebook group as the server returns it, with member count and reach kept as strings
 * exactly as received. equals and hashCode both cover all eight fields, so two instances with the
 * same values collapse to one entry in a HashSet or as map keys.
 */
package com.evbevia.beepme.data.entities;

import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class BMFbGroup implements Serializable {

    @BeepMeField
    public String id;

    @BeepMeField
    @SerializedName("fb_group_id")
    public String fbGroupId;

    @BeepMeField
    @SerializedName("name")
    public String groupName;

    @BeepMeField
    @SerializedName("url")
    public String facebookUrl;

    @BeepMeField
    @SerializedName("img_url")
    public String imgUrl;

    @BeepMeField
    @SerializedName("big_img_url")
    public String bigImgUrl;

    @BeepMeField
    @SerializedName("member_count")
    public String memberCount;

    @BeepMeField
    @SerializedName("estimated_reach")
    public String estimateReach;

    public static class List extends ArrayList<BMFbGroup> {}


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof rather than a class check, so an instance of a subclass can equal a
        // BMFbGroup. A null argument already fails the instanceof test.
        if (o == null || !(o instanceof BMFbGroup)) return false;

        BMFbGroup bmFbGroup = (BMFbGroup) o;

        // Each field is compared null-safely: two nulls match, but one null against a value does
        // not.
        if (bigImgUrl != null ? !bigImgUrl.equals(bmFbGroup.bigImgUrl) : bmFbGroup.bigImgUrl != null) return false;
        if (estimateReach != null ? !estimateReach.equals(bmFbGroup.estimateReach) : bmFbGroup.estimateReach != null)
            return false;
        if (facebookUrl != null ? !facebookUrl.equals(bmFbGroup.facebookUrl) : bmFbGroup.facebookUrl != null)
            return false;
        if (fbGroupId != null ? !fbGroupId.equals(bmFbGroup.fbGroupId) : bmFbGroup.fbGroupId != null) return false;
        if (groupName != null ? !groupName.equals(bmFbGroup.groupName) : bmFbGroup.groupName != null) return false;
        if (id != null ? !id.equals(bmFbGroup.id) : bmFbGroup.id != null) return false;
        if (imgUrl != null ? !imgUrl.equals(bmFbGroup.imgUrl) : bmFbGroup.imgUrl != null) return false;
        if (memberCount != null ? !memberCount.equals(bmFbGroup.memberCount) : bmFbGroup.memberCount != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields that equals compares, in a different order, which is fine
        // because only the order within hashCode has to stay fixed. With every field null the
        // result is 0.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (groupName != null ? groupName.hashCode() : 0);
        result = 31 * result + (facebookUrl != null ? facebookUrl.hashCode() : 0);
        result = 31 * result + (fbGroupId != null ? fbGroupId.hashCode() : 0);
        result = 31 * result + (imgUrl != null ? imgUrl.hashCode() : 0);
        result = 31 * result + (bigImgUrl != null ? bigImgUrl.hashCode() : 0);
        result = 31 * result + (memberCount != null ? memberCount.hashCode() : 0);
        result = 31 * result + (estimateReach != null ? estimateReach.hashCode() : 0);
        return result;
    }
}
