/*
 * Wraps a single user from a reply, with a shared empty sentinel and an accessor that never hands
 * back null.
 */
package com.evbevia.beepme.data.network.responses;

import com.evbevia.beepme.data.entities.BMUser;
import com.evbevia.beepme.data.network.BeepMeField;

import java.io.Serializable;

public class BMUserResponse implements Serializable {

    @BeepMeField
    public BMUser user;

    /**
     * Shared response with no user. Calling getBMUser on it stores BMUser.NULL into this shared
     * instance.
     */
    public static final BMUserResponse NULL = new BMUserResponse();


    /**
     * Stores BMUser.NULL into the field when the user is missing, so later getUser calls also
     * return the sentinel rather than null.
     */
    public BMUser getBMUser() {
        if (user == null) {
            user = BMUser.NULL;
        }
        return user;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof, so a subclass instance with the same user compares equal.
        if (o == null || !(o instanceof BMUserResponse)) return false;

        BMUserResponse that = (BMUserResponse) o;

        return !(user != null ? !user.equals(that.user) : that.user != null);

    }

    @Override
    public int hashCode() {
        return user != null ? user.hashCode() : 0;
    }

    public BMUser getUser() {
        return user;
    }
}
