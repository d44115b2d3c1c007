/*
 * Describes a pending credit: an id, a user, an amount, two second counts and two dates, each
 * mapped from its JSON key. Value equality covers all seven fields, and a named List type holds
 * these entries.
 */
package com.evbevia.beepme.data.network.responses;

import com.evbevia.beepme.data.entities.BMUser;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class BMUserPendingCredit implements Serializable {

    @SerializedName("id")
    public String id;

    @SerializedName("user")
    public BMUser user;

    @SerializedName("pending_credit")
    public Long pendingCredit;

    @SerializedName("wait_seconds")
    public Long waitSeconds;

    @SerializedName("created_time")
    public Date createdTime;

    @SerializedName("updated_time")
    public Date updatedTime;

    @SerializedName("seconds_left")
    public Long secondsLeft;

    /**
     * Compares all seven fields one by one and handles nulls: two null fields match, while a null
     * against a non-null does not; getClass keeps subclasses from matching.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BMUserPendingCredit that = (BMUserPendingCredit) o;

        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (user != null ? !user.equals(that.user) : that.user != null) return false;
        if (pendingCredit != null ? !pendingCredit.equals(that.pendingCredit) : that.pendingCredit != null)
            return false;
        if (waitSeconds != null ? !waitSeconds.equals(that.waitSeconds) : that.waitSeconds != null) return false;
        if (createdTime != null ? !createdTime.equals(that.createdTime) : that.createdTime != null) return false;
        if (updatedTime != null ? !updatedTime.equals(that.updatedTime) : that.updatedTime != null) return false;
        return !(secondsLeft != null ? !secondsLeft.equals(that.secondsLeft) : that.secondsLeft != null);

    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier hash over the same seven fields, in the same order as
        // equals, and a null field adds 0; for example, with only id set to hash h, the result is
        // h times 31 to the sixth.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (user != null ? user.hashCode() : 0);
        result = 31 * result + (pendingCredit != null ? pendingCredit.hashCode() : 0);
        result = 31 * result + (waitSeconds != null ? waitSeconds.hashCode() : 0);
        result = 31 * result + (createdTime != null ? createdTime.hashCode() : 0);
        result = 31 * result + (updatedTime != null ? updatedTime.hashCode() : 0);
        result = 31 * result + (secondsLeft != null ? secondsLeft.hashCode() : 0);
        return result;
    }

    /**
     * Concrete ArrayList subclass that fixes BMUserPendingCredit as the element type.
     */
    public static class List extends ArrayList<BMUserPendingCredit> {

    }

}
