/*
 * Models a friend entry from the server, with Facebook and BeepMe ids, name parts, gender and
 * invite flags, image URLs in several sizes and aggregated ratings. equals and hashCode agree on
 * the same eleven fields. generalRatings takes part in neither, so two friends differing only in
 * ratings compare equal. A few plain getters and setId expose the identity fields.
 */
package com.evbevia.beepme.data.entities;

import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class BMFriend implements Serializable {

    @BeepMeField
    @SerializedName("id")
    public String id;

    @BeepMeField
    @SerializedName("fb_id")
    public String fbId;

    @BeepMeField
    @SerializedName("first_name")
    public String firstName;

    @BeepMeField
    @SerializedName("last_name")
    public String lastName;

    @BeepMeField
    @SerializedName("full_name")
    public String fullName;

    @BeepMeField
    @SerializedName("is_male")
    public Boolean isMale;

    @BeepMeField
    @SerializedName("last_invited")
    public Boolean lastInvited;

    @BeepMeField
    @SerializedName("image_url")
    public String imageUrl;

    @BeepMeField
    @SerializedName("image_url_large")
    public String imageUrlLarge;

    @BeepMeField
    @SerializedName("image_url_medium")
    public String imageUrlMedium;

    @BeepMeField
    @SerializedName("image_url_small")
    public String imageUrlSmall;

    /**
     * With no SerializedName, Gson matches the JSON key generalRatings exactly.
     */
    @BeepMeField
    public BMOverallRatingsAggrView generalRatings;

    public static class List extends ArrayList<BMFriend> {}

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class check; null and objects of other types return false.
        if (o == null || getClass() != o.getClass()) return false;

        BMFriend bmFriend = (BMFriend) o;

        if (id != null ? !id.equals(bmFriend.id) : bmFriend.id != null) return false;
        if (fbId != null ? !fbId.equals(bmFriend.fbId) : bmFriend.fbId != null) return false;
        if (firstName != null ? !firstName.equals(bmFriend.firstName) : bmFriend.firstName != null) return false;
        if (lastName != null ? !lastName.equals(bmFriend.lastName) : bmFriend.lastName != null) return false;
        if (fullName != null ? !fullName.equals(bmFriend.fullName) : bmFriend.fullName != null) return false;
        if (isMale != null ? !isMale.equals(bmFriend.isMale) : bmFriend.isMale != null) return false;
        if (lastInvited != null ? !lastInvited.equals(bmFriend.lastInvited) : bmFriend.lastInvited != null)
            return false;
        if (imageUrl != null ? !imageUrl.equals(bmFriend.imageUrl) : bmFriend.imageUrl != null) return false;
        if (imageUrlLarge != null ? !imageUrlLarge.equals(bmFriend.imageUrlLarge) : bmFriend.imageUrlLarge != null)
            return false;
        if (imageUrlMedium != null ? !imageUrlMedium.equals(bmFriend.imageUrlMedium) : bmFriend.imageUrlMedium != null)
            return false;
        // Ends on imageUrlSmall, which yields true only when both values are null or equal.
        return imageUrlSmall != null ? imageUrlSmall.equals(bmFriend.imageUrlSmall) : bmFriend.imageUrlSmall == null;

    }

    @Override
    public int hashCode() {
        // Folds the same eleven fields that equals checks, in the same order; all-null fields give
        // 0.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (fbId != null ? fbId.hashCode() : 0);
        result = 31 * result + (firstName != null ? firstName.hashCode() : 0);
        result = 31 * result + (lastName != null ? lastName.hashCode() : 0);
        result = 31 * result + (fullName != null ? fullName.hashCode() : 0);
        result = 31 * result + (isMale != null ? isMale.hashCode() : 0);
        result = 31 * result + (lastInvited != null ? lastInvited.hashCode() : 0);
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        result = 31 * result + (imageUrlLarge != null ? imageUrlLarge.hashCode() : 0);
        result = 31 * result + (imageUrlMedium != null ? imageUrlMedium.hashCode() : 0);
        result = 31 * result + (imageUrlSmall != null ? imageUrlSmall.hashCode() : 0);
        return result;
    }

    public String getFacebookId() {
        return fbId;
    }

    public String getId() {
        return id;
    }

    public String getFullName() {
        return fullName;
    }

    /**
     * Changing id after the friend is placed in a hash-based set or map changes its hashCode and
     * can leave it unreachable there.
     */
    public void setId(String id) {
        this.id = id;
    }
}
