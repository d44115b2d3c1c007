/*
 * Carries a short-link request or result: the long url, its shortened form (key shorted_url), a
 * campaign type, referral, app, platform and the owning user. Two constructors build it from a
 * user id, each turning the id into a BMUser through User.newInstance(userId).toBMUser().
 */
package com.evbevia.beepme.data.entities;

import com.evbevia.beepme.data.network.BeepMeField;
import com.evbevia.beepme.model.entities.database.User;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class BMShortUrl implements Serializable {

    @BeepMeField
    public String       id;

    @BeepMeField
    @SerializedName("campaign_type")
    public String       campaignType;

    @BeepMeField
    @SerializedName("url")
    public String       url;

    @BeepMeField
    @SerializedName("referral")
    public String       referral;

    @BeepMeField
    public BMUser       user;

    @BeepMeField
    @SerializedName("app")
    public String       app;

    @BeepMeField
    @SerializedName("platform")
    public String       platform;

    @BeepMeField
    @SerializedName("shorted_url")
    public String       shortUrl;

    /**
     * Builds a link to be shortened: sets id, campaign type and long url, and fixes platform to
     * "Android"; referral, app and shortUrl stay null.
     */
    public BMShortUrl(String id, String campaignType, String url, String userId) {
        this.id = id;
        this.campaignType = campaignType;
        this.url = url;
        this.user = User.newInstance(userId).toBMUser();
        this.platform = "Android";
    }

    /**
     * Stores the given url in shortUrl, not in url, so getUrl returns null; id, campaignType and
     * platform stay null too.
     */
    public BMShortUrl(String url, String userId) {
        this.user = User.newInstance(userId).toBMUser();
        this.shortUrl = url;
    }

    public BMUser getUser() {
        return user;
    }

    public String getShortUrl() {
        return shortUrl;
    }

    public String getUrl() {
        return url;
    }

    public static class List extends ArrayList<BMShortUrl> {
    }
}
