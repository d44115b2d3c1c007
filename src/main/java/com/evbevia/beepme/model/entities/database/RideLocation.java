/*
 * Holds one ride location in memory and converts it to and from BMRideLocation;
 * RideLocation$Adapter persists it. Absent values are kept as sentinels instead of null. convert
 * writes only non-null source fields over them, and toBMRideLocation maps each sentinel back to
 * null, so a missing id, address, coordinate or note comes back as null. Setters and remove
 * methods move fields between real values and sentinels, and hasId and hasNotes test for them.
 */
package com.evbevia.beepme.model.entities.database;

import com.evbevia.beepme.data.entities.BMRideLocation;
import com.evbevia.beepme.data.entities.BMUser;
import com.evbevia.beepme.model.entities.base.Model;

import org.joda.time.DateTime;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * Same as BMRideLocation: a ride request's pickup or drop-off point, with its time and notes.
 */
public class RideLocation extends Model implements Serializable {

    /**
     * Must match the table name strings in RideLocation$Adapter and RideLocation$Table.
     */
    public static final String TABLE_NAME = "ride_location";

    /**
     * Every field keeps its default: id and coordinates -1, the address and notes sentinels, and
     * createdBy User.NULL.id.
     */
    public static final RideLocation NULL = new RideLocation();

    /**
     * Sentinels standing for "absent". toBMRideLocation turns them back into null.
     */
    private static final long INVALID_ID = -1;
    private static final double INVALID_COORDINATE = -1;
    private static final String INVALID_ADDRESS = "Invalid";
    public static final String INVALID_NOTES = "invalid-notes";

    public static class List extends ArrayList<RideLocation> {

        /**
         * A null input gives an empty list rather than null.
         */
        public static List convert(BMRideLocation.List bmRideLocations) {
            List list = new List();
            if (bmRideLocations != null) {
                for (BMRideLocation bmRideLocation : bmRideLocations) {
                    list.add(RideLocation.convert(bmRideLocation));
                }
            }
            return list;
        }
    }

    long id = INVALID_ID;

    String address = INVALID_ADDRESS;

    String country;

    double lat = INVALID_COORDINATE;

    double lng = INVALID_COORDINATE;

    Date time;

    String notes = INVALID_NOTES;

    /**
     * Apart from User.NULL.id, this must parse as a long, because toBMRideLocation calls
     * Long.parseLong on it.
     */
    String createdBy = User.NULL.id;

    /**
     * Only non-null source fields overwrite the defaults. For createdBy, only the user's id is
     * kept, as a string.
     */
    public static RideLocation convert(BMRideLocation bmRideLocation) {
        RideLocation rideLocation = new RideLocation();
        if (bmRideLocation.id != null)
            rideLocation.id = bmRideLocation.id;
        if (bmRideLocation.address != null)
            rideLocation.address = bmRideLocation.address;
        if (bmRideLocation.country != null)
            rideLocation.country = bmRideLocation.country;
        if (bmRideLocation.lat != null)
            rideLocation.lat = bmRideLocation.lat;
        if (bmRideLocation.lng != null)
            rideLocation.lng = bmRideLocation.lng;
        if (bmRideLocation.time != null)
            rideLocation.time = bmRideLocation.time;
        if (bmRideLocation.notes != null)
            rideLocation.notes = bmRideLocation.notes;
        // Example: a creator whose id is 42 is stored as "42", which toBMRideLocation parses back
        // into a BMUser with id 42.
        if (bmRideLocation.createdBy != null)
            rideLocation.createdBy = String.valueOf(bmRideLocation.createdBy.id);
        return rideLocation;
    }

    public BMRideLocation toBMRideLocation() {
        BMRideLocation bmRideLocation = new BMRideLocation();
        // Each sentinel turns back into null. For example, a location whose notes were never set
        // sends null notes, and one whose id is -1 sends no id.
        bmRideLocation.id = (id == INVALID_ID) ? null : id;
        bmRideLocation.address = INVALID_ADDRESS.equals(address) ? null : address;
        bmRideLocation.country = country;
        bmRideLocation.lat = (lat == INVALID_COORDINATE) ? null : lat;
        bmRideLocation.lng = (lng == INVALID_COORDINATE) ? null : lng;
        bmRideLocation.time = time;
        bmRideLocation.notes = INVALID_NOTES.equals(notes) ? null : notes;
        // createdBy is dereferenced here, so it must not be null. The User.NULL.id default leaves
        // the creator unset.
        if (!createdBy.equals(User.NULL.id)) {
            BMUser user = new BMUser();
            user.setId(Long.parseLong(createdBy));
            bmRideLocation.createdBy = user;
        }
        return bmRideLocation;
    }

    public void setTime(DateTime time) {
        // time must not be null, since toDate is called on it.
        this.time = time.toDate();
    }

    /**
     * Takes the point and address of the given location; id, time and notes stay.
     */
    public void setLocation(Location location) {
        // Location uses the same -1 coordinates and "Invalid" address as sentinels, so an unset
        // Location also leaves this one unset in toBMRideLocation. getLat and getLng return Double
        // and are unboxed here.
        this.address = location.getAddress();
        this.lat = location.getLat();
        this.lng = location.getLng();
        this.country = location.country;
    }

    /**
     * Empty notes become the sentinel. A null argument throws.
     */
    public void setNotes(String notes) {
        if (notes.isEmpty()) {
            this.notes = INVALID_NOTES;
        } else {
            this.notes = notes;
        }
    }

    public void setCreatedById(String createdBy) {
        this.createdBy = createdBy;
    }

    /**
     * Returns User.NULL.id when no creator is known.
     */
    public String getCreatedUserId() {
        return createdBy;
    }

    public String getAddress() {
        return address;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    /**
     * False both when notes were never set and after removeNotes or setNotes with an empty string.
     */
    public boolean hasNotes() {
        return !INVALID_NOTES.equals(notes);
    }

    public String getNotes() {
        return notes;
    }

    public void removeNotes() {
        notes = INVALID_NOTES;
    }

    /**
     * After this, toBMRideLocation sends no id.
     */
    public void removeId() {
        id = INVALID_ID;
    }

    public boolean hasId() {
        return INVALID_ID != id;
    }

    /**
     * Returns -1 when there is no id; hasId tells the two cases apart.
     */
    public long getId() {
        return id;
    }
}
