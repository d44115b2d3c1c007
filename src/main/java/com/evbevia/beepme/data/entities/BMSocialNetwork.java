/*
 * Records a user's link to a social network account as Gson reads it: the network (socialNetwork)
 * and the account id, username, image, primary email and token on it, plus a guest id, a uuid, two
 * locale settings and timestamps. The JSON key recommend_locale maps onto the field
 * recomendLocale, so renaming that field alone keeps the key intact. There is no logic; the nested
 * List restates Serializable, which ArrayList already implements.
 */
package com.evbevia.beepme.data.entities;

import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class BMSocialNetwork implements Serializable {

    @BeepMeField
    public String    id;

    @BeepMeField
    @SerializedName("guest_user_id")
    public Long      guestId;

    @BeepMeField
    @SerializedName("user")
    public BMUser    user;

    @BeepMeField
    @SerializedName("image_url")
    public String    imageUrl;

    @BeepMeField
    @SerializedName("social_network")
    public String    socialNetwork;

    @BeepMeField
    @SerializedName("social_network_id")
    public String    socialNetworkId;

    @BeepMeField
    @SerializedName("uuid")
    public String    uuid;

    @BeepMeField
    @SerializedName("social_network_username")
    public String    socialNetworkUserName;

    @BeepMeField
    @SerializedName("force_locale")
    public String    forceLocale;

    @BeepMeField
    @SerializedName("recommend_locale")
    public String    recomendLocale;

    @BeepMeField
    @SerializedName("primary_email")
    public String    primaryEmail;

    @BeepMeField
    @SerializedName("social_network_token")
    public String    socialNetworkToken;

    @BeepMeField
    @SerializedName("created_time")
    public Date      createdTime;

    @BeepMeField
    @SerializedName("updated_time")
    public Date      updatedTime;

    public static class List extends ArrayList<BMSocialNetwork> implements Serializable {
    }
}
