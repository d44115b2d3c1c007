/*
 * Carries a partner request between two users about a route and master route, with a status
 * string, filled by Gson; the nested List holds several requests.
 */
package com.evbevia.beepme.data.entities;

import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class BMPartnerRequest implements Serializable {

    @BeepMeField
    public Long id;

    @BeepMeField
    public BMUser user;

    @BeepMeField
    public BMUser friend;

    @BeepMeField
    public BMRoute route;

    @BeepMeField
    @SerializedName("master_route")
    public BMMasterRoute masterRoute;

    @BeepMeField
    public String status;

    /**
     * A concrete list type for deserializing arrays of requests without generic type tokens.
     */
    public static class List extends ArrayList<BMPartnerRequest> {

    }
}
