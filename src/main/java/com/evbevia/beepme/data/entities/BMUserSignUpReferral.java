package com.evbevia.beepme.data.entities;

import com.evbevia.beepme.app.AppLocale;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * Entity for a referral of a sign up action made by the user.
 */
public class BMUserSignUpReferral implements Serializable {
  /**
   * The referral id
   */
  @BeepMeField
  public String id;
  /**
   * The user
   */
  @BeepMeField
  @SerializedName("user")
  public BMUser signedUser;
  /**
   * The guest user
   */
  @BeepMeField
  @SerializedName("guest")
  public BMUser guestUser;
  /**
   * The language of the app locale
   */
  @BeepMeField
  @SerializedName("locale")
  public String locale;
  /**
   * The country of the app locale
   */
  @BeepMeField
  @SerializedName("country")
  public String country;
  /**
   * The raw referral data
   */
  @BeepMeField
  @SerializedName("raw")
  public String raw;
  /**
   * The Facebook App Request
   */
  @BeepMeField
  @SerializedName("app_request")
  public BMFacebookAppRequest appRequest;
  /**
   * The creation time
   */
  @BeepMeField
  @SerializedName("created_time")
  public Date createdTime;
  /**
   * The update time
   */
  @BeepMeField
  @SerializedName("updated_time")
  public Date updatedTime;

  /**
   * The utm_source
   */
  @BeepMeField
  @SerializedName("utm_source")
  public String utmSource;
  /**
   * The utm_medium
   */
  @BeepMeField
  @SerializedName("utm_medium")
  public String utmMedium;
  /**
   * The utm_term
   */
  @BeepMeField
  @SerializedName("utm_term")
  public String utmTerm;
  /**
   * The utm_action_clicked
   */
  @BeepMeField
  @SerializedName("utm_action_clicked")
  public String actionClicked;
  /**
   * The utm_content
   */
  @BeepMeField
  @SerializedName("utm_content")
  public String utmContent;
  /**
   * The utm_name
   */
  @BeepMeField
  @SerializedName("utm_name")
  public String utmName;
  /**
   * The campaign_id
   */
  @BeepMeField
  @SerializedName("campaign_id")
  public String campaignId;
  /**
   * The referral user
   */
  @BeepMeField
  @SerializedName("referral_user")
  public BMUser referrer;

  /**
   * Constructor for a referral with a known id and an optional App Request id
   *
   * @param utm_referrer
   * @param app_request_id
   */
  public BMUserSignUpReferral(String utm_referrer, String app_request_id){
    // The referrer value becomes the referral id itself.
    this.id = utm_referrer;

    // An App Request is attached only for a non-null id, always built with "facebook" as its
    // second argument.
    if (app_request_id != null)
      this.appRequest = new BMFacebookAppRequest(app_request_id, "facebook");
  }

  /**
   * Constructor for a referral with an optional guest user and App Request id
   *
   * @param guestUserSignUpId
   * @param rawData
   * @param appRequestId the App Request ID
   */
  public BMUserSignUpReferral(String guestUserSignUpId, String rawData, String appRequestId) {
    // A null id leaves guestUser unset.
    if (guestUserSignUpId != null) {
      this.guestUser = new BMUser();
      // Long.valueOf throws NumberFormatException unless the id is a decimal long; "42" becomes
      // 42L.
      this.guestUser.setId(Long.valueOf(guestUserSignUpId));
    }
    // Unless the app user is authenticated, signedUser stays null.
    if (EvbeVia.appUser().getUser().isAuthenticated()) {
      this.signedUser = EvbeVia.appUser().getUser().toBMUser();
    }
    if (appRequestId!=null){
      this.appRequest = new BMFacebookAppRequest(appRequestId, "facebook");
    }
    // Country and language always come from the app locale at construction time.
    this.country = AppLocale.getBeepMeLocale().getCountry().toString();
    this.locale = AppLocale.getBeepMeLocale().getLocale().getLanguage();
    // rawData is stored as given, null included.
    this.raw = rawData;
  }

  /**
   * Null when no referral user is set; otherwise the referral user's id as a string.
   */
  public String getReferrer() {
    return (this.referrer != null ) ? this.referrer.getId().toString() : null;
  }
}
