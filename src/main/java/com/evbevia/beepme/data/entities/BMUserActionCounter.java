/*
 * Holds one counter from the server, pairing an embedded action record (id, action name, score)
 * with a count; equality and hashing use id, userAction and count.
 */
package com.evbevia.beepme.data.entities;

import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * User's action counter.
 * All the properties of this class are working "synchronized" with BeepMe server named by their names.
 */
public class BMUserActionCounter implements Serializable {
    @BeepMeField @SerializedName("id") public Long id;
    @BeepMeField @SerializedName("user_action") public BMUserAction userAction;
    @BeepMeField @SerializedName("count") public Integer count;

    public static class List extends ArrayList<BMUserActionCounter> { }

    /** Embedded user's action **/
    public static class BMUserAction implements Serializable {
        /**
         * BMUserAction has no equals of its own, so the outer equals compares userAction by
         * identity. Two counters parsed separately with the same action match only if userAction
         * is null in both.
         */
        @BeepMeField @SerializedName("id") public Long id;
        @BeepMeField @SerializedName("action") public String action;
        @BeepMeField @SerializedName("score") public Long score;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass, unlike instanceof, rejects subclasses on either side.
        if (o == null || getClass() != o.getClass()) return false;

        BMUserActionCounter that = (BMUserActionCounter) o;

        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (userAction != null ? !userAction.equals(that.userAction) : that.userAction != null)
            return false;
        return (count != null ? count.equals(that.count) : that.count == null);

    }

    @Override
    public int hashCode() {
        // Hashes the same three fields as equals; userAction contributes its identity hash, which
        // agrees with its identity-based equality.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (userAction != null ? userAction.hashCode() : 0);
        result = 31 * result + (count != null ? count.hashCode() : 0);
        return result;
    }
}
