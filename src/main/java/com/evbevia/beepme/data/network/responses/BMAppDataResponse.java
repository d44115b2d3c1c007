/*
 * Holds bulk application data from one response: boosters, item details, score actions, score
 * levels, key-value settings, coin conversions and item translations, each as its own typed list.
 * @SerializedName ties each JSON key to a field with a different name, so renaming a field keeps
 * the mapping, but changing a key string breaks it. The getters return the lists unchanged and
 * give null for any key the response lacks.
 */
package com.evbevia.beepme.data.network.responses;

import com.evbevia.beepme.data.entities.BMActionDetail;
import com.evbevia.beepme.data.entities.BMBoost;
import com.evbevia.beepme.data.entities.BMCoinConversion;
import com.evbevia.beepme.data.entities.BMItemTranslation;
import com.evbevia.beepme.data.entities.BMKeyValue;
import com.evbevia.beepme.data.entities.BMScoreAction;
import com.evbevia.beepme.data.entities.BMScoreLevel;
import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BMAppDataResponse implements Serializable {
    @BeepMeField
    @SerializedName("boosters")
    BMBoost.List boosters;

    /**
     * The items key holds the action details, not the boosters.
     */
    @BeepMeField
    @SerializedName("items")
    BMActionDetail.List mBMActionDetails;

    @BeepMeField
    @SerializedName("actions")
    BMScoreAction.List mBMScoreActions;

    @BeepMeField
    @SerializedName("levels")
    BMScoreLevel.List mBMScoreLevels;

    /**
     * Settings arrive as a list of key-value pairs rather than as a map.
     */
    @BeepMeField
    @SerializedName("settings")
    BMKeyValue.List mBMSettings;

    @BeepMeField
    @SerializedName("coin_conversions")
    BMCoinConversion.List mBMCoinConversions;

    @BeepMeField
    @SerializedName("item_translations")
    BMItemTranslation.List mBMItemTranslations;


    public BMBoost.List getBoosters() {
        return boosters;
    }

    public BMActionDetail.List getBmActionDetails() { return mBMActionDetails; }

    public BMScoreAction.List getBMScoreActions() {
        return mBMScoreActions;
    }

    public BMScoreLevel.List getBMScoreLevels() {
        return mBMScoreLevels;
    }

    public BMKeyValue.List getBMSettings() {
        return mBMSettings;
    }

    public BMCoinConversion.List getBMCoinConversions() {
        return mBMCoinConversions;
    }

    public BMItemTranslation.List getBMItemTranslations() {
        return mBMItemTranslations;
    }
}
