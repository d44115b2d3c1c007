/*
 * Response holding the user's bonuses, which callers read through two filters by app version.
 */
package com.evbevia.beepme.data.network.responses;

import com.evbevia.beepme.data.entities.BMUserBonus;
import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BMGetBonusesResponse implements Serializable {

    @BeepMeField
    @SerializedName("user_bonuses")
    BMUserBonus.List mBMUserBonuses;

    /**
     * Copies into a new list each bonus whose version is at most the given one and whose isVisible
     * flag is set, keeping the server's order. For example, with version 3, a visible bonus of
     * version 3 stays and one of version 4 is dropped.
     */
    public BMUserBonus.List getUserBonuses(int version) {
        BMUserBonus.List userBonuses = new BMUserBonus.List();
        for (BMUserBonus bonus : this.mBMUserBonuses) {
            if(bonus.version <= version && bonus.isVisible){
                userBonuses.add(bonus);
            }
        }
        return userBonuses;
    }

    /**
     * Uses the same version test as getUserBonuses but checks the pop-up flag instead, so a bonus
     * can appear in one list and not the other.
     */
    public BMUserBonus.List getUserPopUpBonuses(int version) {
        BMUserBonus.List popUpBonuses = new BMUserBonus.List();
        for (BMUserBonus bonus : this.mBMUserBonuses) {
            if(bonus.version <= version && bonus.isPopUpVisible){
                popUpBonuses.add(bonus);
            }
        }
        return popUpBonuses;
    }
}
