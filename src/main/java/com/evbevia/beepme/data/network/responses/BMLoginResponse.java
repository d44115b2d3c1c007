/*
 * Wraps the user returned at login; getBMUser never returns null, putting BMUser.NULL in place of
 * a missing user.
 */
package com.evbevia.beepme.data.network.responses;

import com.evbevia.beepme.data.entities.BMUser;
import com.evbevia.beepme.data.network.BeepMeField;

import java.io.Serializable;

public class BMLoginResponse implements Serializable {

    public static final BMLoginResponse NULL = new BMLoginResponse();

    @BeepMeField
    public BMUser user;

    public BMUser getBMUser() {
        // Stores the placeholder in the field, so later equals and hashCode compare against
        // BMUser.NULL; this also happens on the shared NULL instance.
        if (user == null) {
            user = BMUser.NULL;
        }
        return user;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (!(o instanceof BMLoginResponse)) return false;

        BMLoginResponse that = (BMLoginResponse) o;

        return !(user != null ? !user.equals(that.user) : that.user != null);
    }

    @Override
    public int hashCode() {
        return user != null ? user.hashCode() : 0;
    }
}
