package com.evbevia.beepme.data.entities;

import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A person picked for an invitation: either an address book contact or a partner. The other field
 * stays null.
 */
public class BMAutoCompleteUser implements Serializable {

    @BeepMeField
    @SerializedName("user_contact")
    public BMUserContact userContact;

    @BeepMeField
    @SerializedName("user_partner")
    public BMUserPartner userPartner;

    public static class List extends ArrayList<BMAutoCompleteUser> {
    }
}
