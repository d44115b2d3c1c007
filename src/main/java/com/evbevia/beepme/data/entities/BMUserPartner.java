/*
 * Gson-mapped record of the user's relation to a partner: names, status, invite and friendship
 * flags, plus the linked friend, route and master route. Every field carries @BeepMeField, so a
 * Gson built with the BeepMeExclusionStrategy shown in the network builders writes all of them
 * when serializing.
 */
package com.evbevia.beepme.data.entities;

import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class BMUserPartner implements Serializable {
    @SerializedName("id")
    @BeepMeField
    public String id;

    @SerializedName("a_name")
    @BeepMeField
    public String aName;

    @SerializedName("b_name")
    @BeepMeField
    public String bName;

    @SerializedName("status")
    @BeepMeField
    public String status;

    @SerializedName("last_invited")
    @BeepMeField
    public Boolean lastInvited;

    @SerializedName("my_friend")
    @BeepMeField
    public Boolean myFriend;

    @SerializedName("friend")
    @BeepMeField
    public BMFriend friend;

    @SerializedName("route")
    @BeepMeField
    public BMRoute route;

    @SerializedName("master_route")
    @BeepMeField
    public BMMasterRoute masterRoute;
    /**
     * Concrete, non-generic Serializable list type of partners.
     */
    public static class List extends ArrayList<BMUserPartner> implements Serializable {}


    /**
     * Equality looks only at friend, id and lastInvited, so two partners that differ in names,
     * status, route or master route still count as equal; a null field equals only a null field.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || !(o instanceof BMUserPartner)) return false;

        BMUserPartner that = (BMUserPartner) o;

        // Relies on BMFriend.equals for the nested comparison.
        if (friend != null ? !friend.equals(that.friend) : that.friend != null) return false;
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (lastInvited != null ? !lastInvited.equals(that.lastInvited) : that.lastInvited != null) return false;

        return true;
    }

    /**
     * Hashes the same three fields that equals compares, so equal partners get equal hashes; with
     * all three null the result is 0, and with only lastInvited TRUE it is 31 * 1231 = 38161.
     */
    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (lastInvited != null ? lastInvited.hashCode() : 0);
        result = 31 * result + (friend != null ? friend.hashCode() : 0);
        return result;
    }

    public BMRoute getRoute() { return route; }
    public BMFriend getFriend() { return friend; }
    public BMMasterRoute getMasterRoute() { return masterRoute; }
}
