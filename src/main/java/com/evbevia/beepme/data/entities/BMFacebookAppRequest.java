package com.evbevia.beepme.data.entities;

import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The app request (invitation) a user installed the app from, identified by its id on the social
 * network that sent it.
 */
public class BMFacebookAppRequest implements Serializable {

    @BeepMeField
    @SerializedName("id")
    public String id;

    @BeepMeField
    @SerializedName("network")
    public String network;

    public BMFacebookAppRequest(String id, String network) {
        this.id = id;
        this.network = network;
    }
}
