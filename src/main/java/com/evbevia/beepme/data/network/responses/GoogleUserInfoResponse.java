/*
 * Maps a user-info JSON reply onto public fields: the profile values plus an optional error
 * object. getSocialNetwork then turns the profile into a SocialNetwork entry. Callers can check
 * error before using the profile. NULL is an instance with every field unset.
 */
package com.evbevia.beepme.data.network.responses;

import com.evbevia.beepme.model.entities.database.SocialNetwork;
import com.evbevia.beepme.model.entities.database.User;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GoogleUserInfoResponse implements Serializable {

    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

    @SerializedName("given_name")
    public String firstName;

    @SerializedName("family_name")
    public String lastName;

    @SerializedName("link")
    public String link;

    @SerializedName("picture")
    public String picture;

    @SerializedName("locale")
    public String locale;

    @SerializedName("verified_email")
    public Boolean verifiedEmail;

    @SerializedName("email")
    public String email;

    @SerializedName("gender")
    public String gender;

    @SerializedName("error")
    public GoogleError error;

    public static final GoogleUserInfoResponse NULL = new GoogleUserInfoResponse();

    /**
     * Holds the code and message of the reply's error object. The code is kept as text.
     */
    public class GoogleError {
        @SerializedName("code")
        public String errorCode;

        @SerializedName("message")
        public String message;
    }

    /**
     * Builds a User from the given name, family name and gender. It then builds a SocialNetwork
     * typed by GOOGLE's string form, with the account id, the caller's fcmUserToken, the picture
     * and the email. Any profile field missing from the reply is passed on as null.
     */
    public SocialNetwork getSocialNetwork(String fcmUserToken) {
        return SocialNetwork.newInstance(User.newInstance(firstName,lastName,gender),SocialNetwork.SocialNetworkType.GOOGLE.toString(), id,fcmUserToken,picture,email);
    }
}
