/*
 * Maps a response that holds a user and a bonus; getBMUser substitutes BMUser.NULL for a missing
 * user, while getBMUserBonus may return null.
 */
package com.evbevia.beepme.data.network.responses;

import com.evbevia.beepme.data.entities.BMUser;
import com.evbevia.beepme.data.entities.BMUserBonus;
import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BMUpdatePhoneResponse implements Serializable {

    public static final BMUpdatePhoneResponse NULL = new BMUpdatePhoneResponse();

    @BeepMeField
    public BMUser user;

    @BeepMeField
    @SerializedName("bonus")
    public BMUserBonus userBonus;

    public BMUser getBMUser() {
        // Writes the placeholder into the field, which then affects equals and hashCode and
        // persists on the shared NULL instance.
        if (user == null) {
            user = BMUser.NULL;
        }
        return user;
    }

    public BMUserBonus getBMUserBonus() {
        return userBonus;
    }

    /**
     * Equality ignores userBonus: two responses with equal users but different bonuses are equal,
     * which is consistent with hashCode using only the user.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (!(o instanceof BMUpdatePhoneResponse)) return false;

        BMUpdatePhoneResponse that = (BMUpdatePhoneResponse) o;

        return !(user != null ? !user.equals(that.user) : that.user != null);
    }

    @Override
    public int hashCode() {
        return user != null ? user.hashCode() : 0;
    }
}
