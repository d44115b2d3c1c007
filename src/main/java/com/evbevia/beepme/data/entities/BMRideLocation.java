/*
 * Carries one ride point as Gson reads it: address, country, lat/lng, a time, notes and its
 * creator from the created_by key; the nested List is the type BMRideRequest uses for pickups and
 * drop-offs.
 */
package com.evbevia.beepme.data.entities;

import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class BMRideLocation implements Serializable {
    @BeepMeField
    public Long id;

    @BeepMeField
    public String address;
    @BeepMeField
    public String country;
    @BeepMeField
    public Double lat;
    @BeepMeField
    public Double lng;
    @BeepMeField
    public Date time;
    @BeepMeField
    public String notes;

    @BeepMeField
    @SerializedName("created_by")
    public BMUser createdBy;


    public static class List extends ArrayList<BMRideLocation> {
    }
}
