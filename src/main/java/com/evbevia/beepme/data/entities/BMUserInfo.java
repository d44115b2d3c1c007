/*
 * Holds extra account details attached to a user, such as feature flags, score level, points,
 * credit, coins, phone verification and rank. The details bind from JSON keys, and a few fields
 * are given starting values when an instance is created.
 */
package com.evbevia.beepme.data.entities;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Declares no equals or hashCode, so two instances compare by identity; BMUser.equals does not
 * look at its info field.
 */
public class BMUserInfo implements Serializable {
    /**
     * Initializers run on every construction, so creating an instance requires EvbeVia.appUser()
     * to be available. A payload that omits these keys keeps the defaults.
     */
    @BeepMeField public String id = EvbeVia.appUser().getBeepMeId();
    /**
     * Starts as true in every new instance; an is_mobile_chat_user value in the JSON replaces it.
     */
    @BeepMeField @SerializedName("is_mobile_chat_user")  public Boolean isMobileChatUser = true;
    @BeepMeField @SerializedName("is_pro_account")  public Boolean isProAccount;
    @BeepMeField @SerializedName("enable_score") public Boolean isScoreEnabled;
    @BeepMeField @SerializedName("feature_level") public Integer featureLevel;
    /**
     * The JSON key level fills scoreLevel, and enable_score fills isScoreEnabled.
     */
    @BeepMeField @SerializedName("level") public BMScoreLevel scoreLevel;
    @BeepMeField @SerializedName("points") public Long points;
    @BeepMeField @SerializedName("credit") public Long credit;
    @BeepMeField @SerializedName("beepcoin") public Long beepcoin;
    @BeepMeField @SerializedName("credit_pending_time") public Long creditPendingTime;
    @BeepMeField @SerializedName("is_phone_verified") public Boolean isPhoneVerified;
    /**
     * Starts as true like isMobileChatUser; a supports_pushwoosh value in the JSON replaces it.
     */
    @BeepMeField @SerializedName("supports_pushwoosh") public Boolean supportsPushWoosh = true;
    @BeepMeField @SerializedName("rank") public Long rank;
}
