/*
 * Carries the purchase-validation record read from the "user_google_purchase" key. Gson fills the
 * package-private field and the getter returns it, or null when the key was absent.
 */
package com.evbevia.beepme.data.network.responses;

import com.evbevia.beepme.data.entities.BMValidatePurchase;
import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BMValidatePurchaseResponse implements Serializable {

    @BeepMeField
    @SerializedName("user_google_purchase")
    BMValidatePurchase mBMValidatePurchase;

    public BMValidatePurchase getBMValidatePurchase() {
        return mBMValidatePurchase;
    }
}
