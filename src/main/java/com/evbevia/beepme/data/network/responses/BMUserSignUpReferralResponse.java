/*
 * Carries the referral record read from the "user_installed_referral" key. Gson fills the
 * package-private field and the getter returns it, or null when the key was absent.
 */
package com.evbevia.beepme.data.network.responses;

import com.evbevia.beepme.data.entities.BMUserSignUpReferral;
import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BMUserSignUpReferralResponse implements Serializable {

    @BeepMeField
    @SerializedName("user_installed_referral")
    BMUserSignUpReferral mBMUserSignUpReferral;

    public BMUserSignUpReferral getBMUserSignUpReferral() {
        return mBMUserSignUpReferral;
    }
}
