/*
 * Holds the user_contacts list in a package-private field; no getter is defined, so only code in
 * this package reads it.
 */
package com.evbevia.beepme.data.network.responses;

import com.evbevia.beepme.data.entities.BMUserContact;
import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BMUserContactsResponse implements Serializable {

    @BeepMeField
    @SerializedName("user_contacts")
    BMUserContact.List userContacts;

}
