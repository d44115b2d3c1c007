/*
 * Response with two audience counts, master_route_partners and public. Each is a boxed Integer
 * that stays null when its key is absent.
 */
package com.evbevia.beepme.data.network.responses;

import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BMEstimatedReachResponse implements Serializable{

    @BeepMeField
    @SerializedName("master_route_partners")
    Integer routePartners;

    @BeepMeField
    @SerializedName("public")
    Integer routeUsers;

    /**
     * Returns the master_route_partners count.
     */
    public Integer getRoutePatners(){
        return routePartners;
    }

    public Integer getRouteUsers(){
        return routeUsers;
    }

}
