/*
 * Purchase-validation entity that copies an in-app billing Purchase and the current app user into
 * @BeepMeField fields for Gson. The constructor never sets id, isApproved or isGoogleConfirmed;
 * they stay null unless deserialized or assigned.
 */
package com.evbevia.beepme.data.entities;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.network.BeepMeField;
import com.evbevia.beepme.util.InAppBilling.Purchase;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BMValidatePurchase implements Serializable {

  /**
   * Leaves every field null; used when the object is filled field by field, e.g. by Gson.
   */
  public BMValidatePurchase() {
  }

  /**
   * The purchase must be non-null, since every copied value is read from it.
   */
  public BMValidatePurchase(Purchase purchase) {
    // Takes the user as it is at construction time; later changes to the app user are not
    // reflected.
    this.user = EvbeVia.appUser().getUser().toBMUser();

    this.inAppSignature = purchase.getSignature();
    this.purchaseToken = purchase.getPurchaseToken();

    this.orderId = purchase.getOrderId();
    this.packageName = purchase.getPackageName();
    // Boxed into Long, so the JSON holds the billing timestamp unchanged.
    this.purchaseTime = purchase.getPurchaseTime();
    this.purchaseState = purchase.getPurchaseState();
    this.productId = purchase.getProductId();
    this.autoRenewing = purchase.isAutoRenewing();
    this.itemType = purchase.getItemType();
  }

  @BeepMeField
  public String id;

  @SerializedName("is_approved")
  @BeepMeField
  public Boolean isApproved;
  @SerializedName("is_google_confirmed")
  @BeepMeField
  public Boolean isGoogleConfirmed;

  @BeepMeField
  @SerializedName("user")
  public BMUser user;

  @SerializedName("item_type")
  @BeepMeField
  public String itemType;

  @BeepMeField
  @SerializedName("order_id")
  public String orderId;

  @BeepMeField
  @SerializedName("package_name")
  public String packageName;

  @BeepMeField
  @SerializedName("product_id")
  public String productId;

  @BeepMeField
  @SerializedName("purchase_state")
  public Integer purchaseState;

  @BeepMeField
  @SerializedName("purchase_time")
  public Long purchaseTime;

  @BeepMeField
  @SerializedName("purchase_token")
  public String purchaseToken;

  @BeepMeField
  @SerializedName("in_app_signature")
  public String inAppSignature;

  @BeepMeField
  @SerializedName("auto_renewing")
  public Boolean autoRenewing;
}
