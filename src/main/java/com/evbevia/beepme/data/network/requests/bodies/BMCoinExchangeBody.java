/*
 * Request body for exchanging coins. It bundles the user, the chosen coin conversion and a PayPal
 * address, which Gson writes under the keys user, coin_conversion and paypal_email.
 */
package com.evbevia.beepme.data.network.requests.bodies;

import com.evbevia.beepme.data.entities.BMCoinConversion;
import com.evbevia.beepme.data.entities.BMUser;
import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

public class BMCoinExchangeBody {

    @BeepMeField
    @SerializedName("user")
    public BMUser mUser;

    @BeepMeField
    @SerializedName("coin_conversion")
    public BMCoinConversion mCoinConversion;

    @BeepMeField
    @SerializedName("paypal_email")
    public String mPayPalAccount;

    /**
     * Stores the three values exactly as given, with no null or format checks, so callers must
     * supply a valid conversion and address.
     */
    public BMCoinExchangeBody(BMUser user, BMCoinConversion coinConversion, String payPalAccount) {
        mUser = user;
        mCoinConversion = coinConversion;
        mPayPalAccount = payPalAccount;
    }
}
