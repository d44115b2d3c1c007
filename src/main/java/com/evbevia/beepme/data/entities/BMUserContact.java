package com.evbevia.beepme.data.entities;

import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Contact for checkbeep. Created from the device's contacts.
 * All the properties of this class are working "synchronized" with BeepMe server named by their names.
 */
public class BMUserContact implements Serializable {
    /**
     * The id is a String here, unlike BMUser's Long id.
     */
    @BeepMeField @SerializedName("id")                 public String id;
    /**
     * Contact data goes under contact_-prefixed keys; emailProvider and user do not.
     */
    @BeepMeField @SerializedName("contact_phone_number")       public String phoneNumber;
    @BeepMeField @SerializedName("contact_first_name") public String firstName;
    @BeepMeField @SerializedName("contact_last_name")  public String lastName;
    @BeepMeField @SerializedName("contact_email")      public String email;
    @BeepMeField @SerializedName("email_provider")     public String emailProvider;
    /**
     * Nested BMUser object.
     */
    @BeepMeField @SerializedName("user")               public BMUser user;

    public static class List extends ArrayList<BMUserContact> implements Serializable{ }
}
