/*
 * Pairs a suggested user with a route, plus an optional master route, recurring entry and
 * recurring-day string. Identity rests on user and route alone: equals and hashCode ignore id,
 * masterRoute, recurring and recurringDays.
 */
package com.evbevia.beepme.data.entities;

import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class BMSuggestedPartner implements Serializable {

    @BeepMeField
    @SerializedName("id")
    public Long id;

    @BeepMeField
    @SerializedName("route")
    public BMRoute route;

    @BeepMeField
    @SerializedName("master_route")
    public BMMasterRoute masterRoute;

    @BeepMeField
    @SerializedName("recurring")
    public BMRecurring recurring;

    @BeepMeField
    @SerializedName("recurring_days")
    public String recurringDays;

    @BeepMeField
    @SerializedName("user")
    public BMUser user;

    /**
     * Two suggestions match when their routes are equal under BMRoute's full field comparison and
     * their users are equal under BMUser.equals. The same user on the same route with a different
     * recurring entry still counts as equal, so such pairs collapse to one in a HashSet.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        BMSuggestedPartner that = (BMSuggestedPartner) o;

        if(route != null ? !route.equals(that.route) : that.route != null) return false;
        return user != null ? user.equals(that.user) : that.user == null;

    }

    /**
     * Hashes user first and route second, the reverse of the order equals uses; the order only
     * changes the hash value, not its consistency with equals.
     */
    @Override
    public int hashCode() {
        int result = (user != null ? user.hashCode() : 0);
        result = 31 * result + (route != null ? route.hashCode() : 0);
        return result;
    }

    public BMUser getUser() {
        return user;
    }

    public BMRoute getRoute() {
        return route;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public BMRecurring getRecurring() {
        return recurring;
    }

    public static class List extends ArrayList<BMSuggestedPartner> {
    }
}
