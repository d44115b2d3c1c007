/*
 * Holds a partner's profile as a DBFlow-stored row and converts it to and from the network
 * BMFriend and the app's User objects. Every String field starts with a sentinel value instead of
 * null. convert keeps the sentinel wherever BMFriend has null, and toBMFriend turns each sentinel
 * back into null, so missing values survive a round trip. The id field is the primary key used for
 * lookups and by deleteByFriendId.
 */
package com.evbevia.beepme.model.entities.database;

import com.evbevia.beepme.data.entities.BMFriend;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

public class Partner extends BaseModel implements Serializable{

    public static final String TABLE_NAME = "partner";
    private static final String INVALID_FULL_NAME = "invalid-full-name";
    /**
     * Shared instance holding only the sentinel defaults, with id "-1" and rating 0.0.
     */
    public static final Partner NULL = new Partner();

    public String id = "-1";

    public String fbId = "invalid-facebook-id";

    public String firstName = "invalid-first-name";

    public String lastName = "invalid-last-name";

    public String fullName = INVALID_FULL_NAME;

    public String gender = User.Gender.INVALID.name();

    public String imageUrl = "invalid-image-url";

    public double rating;

    public String getFacebookId() {
        return fbId;
    }

    public String getFullName() {
        return fullName;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return "Partner{" +
                "mId='" + id + '\'' +
                ", fbId='" + fbId + '\'' +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", fullName='" + fullName + '\'' +
                '}';
    }

    /**
     * Ignores the firstName field and returns the text of fullName before the first space; for
     * example, "Ana Maria Pop" gives "Ana". fullName must be non-null, and an empty fullName gives
     * an empty string.
     */
    public String getFirstName() {
        //get the firstName section of the full name
        String[] splitName = fullName.split(" ");
        return splitName[0];
    }

    public static class List {
    }

    public static void deleteByFriendId(String friendId) {
        new Delete().from(Partner.class).where(Condition.column("id").eq(friendId)).queryClose();
    }

    public enum Gender {
        MALE, FEMALE
    }

    public Partner() {}

    /**
     * rating is not carried over, and imageUrl fills both profile image fields.
     */
    public User toUser() {
        User partner = new User();
        partner.id = this.id;
        partner.facebookId = this.fbId;
        partner.firstName = this.firstName;
        partner.lastName = this.lastName;
        partner.gender = this.gender;
        partner.profileImageUrl = this.imageUrl;
        partner.originalProfileImageUrl = this.imageUrl;
        return partner;
    }

    public static Partner convert(BMFriend bmFriend) {
        Partner partner = new Partner();
        if(bmFriend.id != null) {
            partner.id = bmFriend.id;
        }
        if(bmFriend.fbId != null) {
            partner.fbId = bmFriend.fbId;
        }
        if(bmFriend.firstName != null) {
            partner.firstName = bmFriend.firstName;
        }
        if(bmFriend.lastName != null) {
            partner.lastName = bmFriend.lastName;
        }
        if(bmFriend.fullName != null) {
            partner.fullName = bmFriend.fullName;
        }
        if(bmFriend.imageUrl != null) {
            partner.imageUrl = bmFriend.imageUrl;
        }
        // rating is set only when both the rating object and its double value exist; otherwise it
        // stays 0.0.
        if(bmFriend.generalRatings != null && bmFriend.generalRatings.getRatingAsDouble() != null) {
            partner.rating = bmFriend.generalRatings.getRatingAsDouble();
        }
        // A null isMale counts as male, so only an explicit false gives FEMALE.
        partner.gender = bmFriend.isMale == null ||  bmFriend.isMale ? Gender.MALE.name() : Gender.FEMALE.name();
        return partner;
    }

    /**
     * Each sentinel becomes null again. id, firstName, lastName and fullName must be non-null
     * because equals is called on them, while fbId and imageUrl may be null. isMale is true only
     * for "MALE", so the default gender maps to false.
     */
    public BMFriend toBMFriend() {
        BMFriend bmFriend = new BMFriend();
        bmFriend.id = id.equals("-1") ? null : this.id;
        bmFriend.fbId = this.fbId == null || this.fbId.equals("invalid-facebook-id") ? null : this.fbId;
        bmFriend.firstName = this.firstName.equals("invalid-first-name") ? null : this.firstName;
        bmFriend.lastName = this.lastName.equals("invalid-last-name") ? null : this.lastName;
        bmFriend.fullName = this.fullName.equals(INVALID_FULL_NAME) ? null : this.fullName;
        bmFriend.imageUrl = "invalid-image-url".equals(this.imageUrl) ? null : this.imageUrl;
        bmFriend.isMale = Gender.MALE.name().equals(this.gender);
        return bmFriend;
    }

    /**
     * Appends the first letter of lastName as an initial; for example, "Ana" and "Pop" give "Ana
     * P.". A null or empty lastName leaves just firstName.
     */
    public String getViewName() {
        String viewFullName = this.firstName;
        if(this.lastName != null && this.lastName.length() > 0) {
            viewFullName += " " + this.lastName.charAt(0) + ".";
        }
        return viewFullName;
    }

    /**
     * valueOf accepts only "MALE" or "FEMALE" and throws IllegalArgumentException for anything
     * else, including the default gender string taken from User.Gender.INVALID.
     */
    public Gender getGender() {
        return Gender.valueOf(gender);
    }

    public boolean isMale() {
        return Gender.MALE.name().equals(gender);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public double getRating() {
        return rating;
    }

}
