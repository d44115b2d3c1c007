/*
 * Holds the user_bonus object in a package-private field; no getter exists, so only code in this
 * package reads it.
 */
package com.evbevia.beepme.data.network.responses;

import com.evbevia.beepme.data.entities.BMUserBonus;
import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BMUpdateBonusesResponse implements Serializable {

    @BeepMeField
    @SerializedName("user_bonus")
    BMUserBonus mBMUserBonus;
}
