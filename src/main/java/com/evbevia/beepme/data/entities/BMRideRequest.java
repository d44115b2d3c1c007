/*
 * Models a ride request between a rider and a driver, each linked to their own post, with a
 * status, an initiation status and a reject reason. Locations and payments appear in two shapes
 * side by side: a list (pickups, dropOffs, payments) and a single value (pickup, dropOff,
 * payment). Nothing here ties one shape to the other, so the JSON may fill either shape on its
 * own.
 */
package com.evbevia.beepme.data.entities;

import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class BMRideRequest implements Serializable {
    @BeepMeField
    public Long id;

    @BeepMeField
    public String status;

    @BeepMeField
    @SerializedName("initiation_status")
    public String initiationStatus;

    @BeepMeField
    @SerializedName("reject_reason")
    public String rejectReason;

    @BeepMeField
    public BMUser rider;
    @BeepMeField
    public BMUser driver;

    @BeepMeField
    @SerializedName("rider_post")
    public BMPost riderPost;
    @BeepMeField
    @SerializedName("driver_post")
    public BMPost driverPost;

    @BeepMeField
    public BMRideLocation.List pickups;
    @BeepMeField
    @SerializedName("drop_offs")
    public BMRideLocation.List dropOffs;

    @BeepMeField
    public BMRideLocation pickup;
    @BeepMeField
    @SerializedName("drop_off")
    public BMRideLocation dropOff;

    @BeepMeField
    public BMRidePayment.List payments;
    @BeepMeField
    public BMRidePayment payment;

    public static class List extends ArrayList<BMRideRequest> {
    }
}
