/*
 * Request body for a user bonus update: the user, identified by id only, plus the bonus, a source
 * label and optional extra text sent under additional_info.
 */
package com.evbevia.beepme.data.network.requests.bodies;

import com.evbevia.beepme.data.entities.BMUser;
import com.evbevia.beepme.data.entities.BMUserBonus;
import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

public class BMUpdateUserBonusBody {

    @BeepMeField
    public BMUser user = new BMUser();

    @BeepMeField
    public String source;

    @BeepMeField
    public BMUserBonus bonus;

    @BeepMeField
    @SerializedName("additional_info")
    public String additionalInfo;

    /**
     * userId must be a decimal string, or Long.valueOf throws NumberFormatException. For example,
     * "42" sets the user's id to 42.
     */
    public BMUpdateUserBonusBody(String userId, String source, BMUserBonus userBonus, String additionalInfo) {
        user.setId(Long.valueOf(userId));
        this.source = source;
        this.bonus = userBonus;
        this.additionalInfo = additionalInfo;
    }
}
