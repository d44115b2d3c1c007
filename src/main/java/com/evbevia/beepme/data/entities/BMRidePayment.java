/*
 * Carries one payment for a ride as Gson reads it: method (key payment_method), price, currency,
 * notes and the creating user (key created_by); the nested List is the type BMRideRequest keeps
 * under payments.
 */
package com.evbevia.beepme.data.entities;

import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class BMRidePayment implements Serializable {
    @BeepMeField
    public Long id;

    @BeepMeField
    @SerializedName("payment_method")
    public String paymentMethod;
    @BeepMeField
    public Double price;
    @BeepMeField
    @SerializedName("currency")
    public String currency;
    @BeepMeField
    public String notes;

    @BeepMeField
    @SerializedName("created_by")
    public BMUser createdBy;


    public static class List extends ArrayList<BMRidePayment> {
    }
}
