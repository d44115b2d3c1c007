/*
 * Holds one user record exchanged with the server. Gson fills each field from the JSON key named
 * in its SerializedName annotation, or from the field's own name when there is none. Every field
 * is a nullable boxed or object type, so a key the server leaves out stays null. equals and
 * hashCode look at only a fixed subset of identity and profile fields, while toString writes out
 * the whole object, nested objects included, as JSON. The nested List is a concrete subclass that
 * fixes the element type to BMUser.
 */
package com.evbevia.beepme.data.entities;

import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * User class.
 * All the properties of this class are working "synchronized" with BeepMe server named by their names.
 */
public class BMUser implements Serializable {
    @BeepMeField @SerializedName("created_time") public Date createdTime;
    @BeepMeField public String email;
    @BeepMeField @SerializedName("fb_id") public Long facebookId;
    @BeepMeField @SerializedName("fb_link") public String facebookLink;
    @BeepMeField @SerializedName("fb_token") public String facebookToken;
    @BeepMeField public Long id;
    @BeepMeField @SerializedName("is_male") public Boolean isMale;
    @BeepMeField public String locale;
    @BeepMeField public String phone;
    @BeepMeField @SerializedName("full_name") public String fullName;
    @BeepMeField public Boolean newUser;
    @BeepMeField @SerializedName("first_name") public String firstName;
    @BeepMeField @SerializedName("last_name") public String lastName;
    @BeepMeField @SerializedName("image_url") public String imageUrl;
    @BeepMeField @SerializedName("image_url_small") public String imageUrlSmall;
    @BeepMeField @SerializedName("image_url_medium") public String imageUrlMedium;
    @BeepMeField @SerializedName("image_url_large") public String imageUrlLarge;
    @BeepMeField @SerializedName("android_deeplink") public String androidDeeplink;
    @BeepMeField @SerializedName("social_networks") public BMSocialNetwork.List socialNetworks;
    @BeepMeField @SerializedName("info") public BMUserInfo info;
    @BeepMeField public BMOverallRatingsAggrView generalRatings;
    @BeepMeField @SerializedName("share_url") public String shareUrl;
    @BeepMeField @SerializedName("text_id") public String textId;
    @BeepMeField public String currency;
    @BeepMeField public String country;
    @BeepMeField @SerializedName("tz") public Integer tz;
    @BeepMeField @SerializedName("is_registered") public Boolean isRegistred;
    @BeepMeField @SerializedName("is_verified") public Boolean isVerified;
    @BeepMeField @SerializedName("original_fb_id") public Long originalFacebookId;
    @BeepMeField @SerializedName("action_counters") public BMUserActionCounter.List userScores;
    @BeepMeField @SerializedName("phone_country_code") public String phoneCountryCode;


    /**
     * Shared instance with every field null, for use as a placeholder user. Its fields are public,
     * so it is one mutable object seen by every holder of NULL. By equals it matches any other
     * user whose twelve compared fields are all null, such as a new BMUser().
     */
    public static final BMUser   NULL = new BMUser();
    /**
     * Leaves every field null. Gson calls a no-argument constructor like this one when it creates
     * instances from JSON.
     */
    public BMUser() {}

    /**
     * Creates a user instance with only the ID defined.
     * @param id    the user ID.
     */
    public BMUser(long id) {
        // The primitive argument is autoboxed into the Long field, so id is never null right after
        // this constructor runs.
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public Long getFacebookId() {
       return facebookId;
    }

    public String getFullName() {
        return fullName;
    }

    /**
     * Delegates to the aggregate's getRating with no null check. If generalRatings is null, for
     * example because the payload had no generalRatings key, this throws NullPointerException.
     */
    public int getGeneralRating() {
        return generalRatings.getRating();
    }

    public int getRatingCount() {
        // A missing count reads as 0; otherwise intValue narrows the value, so a count of 42
        // returns 42. generalRatings itself must still be non-null.
        return generalRatings.ratingCount == null ? 0 : generalRatings.ratingCount.intValue();
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || !(o instanceof BMUser)) return false;

        BMUser other = (BMUser) o;

        // Each check treats two nulls as equal and a null against a non-null value as different.
        if (createdTime != null ? !createdTime.equals(other.createdTime) : other.createdTime != null)
            return false;
        if (email != null ? !email.equals(other.email) : other.email != null) return false;
        if (facebookId != null ? !facebookId.equals(other.facebookId) : other.facebookId != null)
            return false;
        if (facebookLink != null ? !facebookLink.equals(other.facebookLink) : other.facebookLink != null)
            return false;
        if (facebookToken != null ? !facebookToken.equals(other.facebookToken) : other.facebookToken != null)
            return false;
        if (firstName != null ? !firstName.equals(other.firstName) : other.firstName != null)
            return false;
        if (fullName != null ? !fullName.equals(other.fullName) : other.fullName != null)
            return false;
        if (id != null ? !id.equals(other.id) : other.id != null) return false;
        if (isMale != null ? !isMale.equals(other.isMale) : other.isMale != null) return false;
        if (lastName != null ? !lastName.equals(other.lastName) : other.lastName != null)
            return false;
        if (locale != null ? !locale.equals(other.locale) : other.locale != null) return false;
        if (phone != null ? !phone.equals(other.phone) : other.phone != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Folds in the same twelve fields that equals compares, in another order, with the usual
        // multiply-by-31 scheme, so equal users get equal hashes; a null field adds 0. With only
        // id set to 5, the result is 5 multiplied by 31 eleven times, wrapping on int overflow.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (facebookId != null ? facebookId.hashCode() : 0);
        result = 31 * result + (facebookToken != null ? facebookToken.hashCode() : 0);
        result = 31 * result + (facebookLink != null ? facebookLink.hashCode() : 0);
        result = 31 * result + (phone != null ? phone.hashCode() : 0);
        result = 31 * result + (createdTime != null ? createdTime.hashCode() : 0);
        result = 31 * result + (email != null ? email.hashCode() : 0);
        result = 31 * result + (firstName != null ? firstName.hashCode() : 0);
        result = 31 * result + (lastName != null ? lastName.hashCode() : 0);
        result = 31 * result + (fullName != null ? fullName.hashCode() : 0);
        result = 31 * result + (locale != null ? locale.hashCode() : 0);
        result = 31 * result + (isMale != null ? isMale.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Builds a new Gson on every call and prints all fields under their JSON key names, with
        // dates as year-month-day hour:minute:second.
        return new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().toJson(this);
    }

    /**
     * Concrete list type whose element type is fixed to BMUser.
     */
    public static class List extends ArrayList<BMUser> { }

}
