/*
 * Holds the social_network object of a response in a package-private field with no getter, so only
 * code in this package reads it.
 */
package com.evbevia.beepme.data.network.responses;

import com.evbevia.beepme.data.entities.BMSocialNetwork;
import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BMSocialNetworkResponse implements Serializable {

    @BeepMeField
    @SerializedName("social_network")
    BMSocialNetwork socialNetwork;

}
