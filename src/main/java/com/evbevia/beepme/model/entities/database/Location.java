package com.evbevia.beepme.model.entities.database;

import com.evbevia.beepme.data.entities.BMLocation;
import com.evbevia.beepme.model.entities.base.Model;

import java.io.Serializable;

/**
 * A point with its address, stored in the location table (a UserLocation points at it by id).
 * Unset values are sentinels: id "-1", coordinates -1 and the address "Invalid".
 */
public class Location extends Model implements Serializable {

    public static final String TABLE_NAME = "location";

    public static final String INVALID_ID = "-1";
    public static final double INVALID_COORDINATE = -1.0d;
    public static final String INVALID_ADDRESS = "Invalid";

    /**
     * Shared "no location"; isEmpty is true for it and for any location equal to it.
     */
    public static final Location NULL = new Location(INVALID_COORDINATE, INVALID_COORDINATE, INVALID_ADDRESS);

    String id = INVALID_ID;
    double lat = INVALID_COORDINATE;
    double lng = INVALID_COORDINATE;
    String address = INVALID_ADDRESS;
    String country;

    public Location() {
    }

    public Location(double lat, double lng, String address) {
        this.lat = lat;
        this.lng = lng;
        this.address = address;
    }

    public Location(String id, double lat, double lng, String address) {
        this(lat, lng, address);
        this.id = id;
    }

    /**
     * The formatted address wins over the raw one. Missing id and coordinates keep their
     * sentinels.
     */
    public static Location convert(BMLocation bmLocation) {
        Location location = new Location();
        if (bmLocation.id != null) {
            location.id = bmLocation.id;
        }
        if (bmLocation.lat != null) {
            location.lat = bmLocation.lat;
        }
        if (bmLocation.lng != null) {
            location.lng = bmLocation.lng;
        }
        location.address = bmLocation.formattedAddress != null ? bmLocation.formattedAddress : bmLocation.address;
        location.country = bmLocation.country;
        return location;
    }

    /**
     * Sentinels go out as null, so a location never synced is sent without an id.
     */
    public BMLocation toBMLocation() {
        BMLocation bmLocation = new BMLocation();
        bmLocation.id = INVALID_ID.equals(id) ? null : id;
        bmLocation.lat = lat == INVALID_COORDINATE ? null : lat;
        bmLocation.lng = lng == INVALID_COORDINATE ? null : lng;
        bmLocation.address = INVALID_ADDRESS.equals(address) ? null : address;
        bmLocation.country = country;
        return bmLocation;
    }

    public String getAddress() {
        return address;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLng() {
        return lng;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public boolean isEmpty() {
        return equals(NULL);
    }

    /**
     * Only the -1 sentinel is invalid; 0,0 passes.
     */
    public boolean isValidLatLng() {
        return !(lat == INVALID_COORDINATE || lng == INVALID_COORDINATE);
    }

    /**
     * Compares coordinates and address only, as BMLocation does; id and country are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Location location = (Location) o;

        if (Double.compare(location.lat, lat) != 0) return false;
        if (Double.compare(location.lng, lng) != 0) return false;
        return address != null ? address.equals(location.address) : location.address == null;
    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        temp = Double.doubleToLongBits(lat);
        result = (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(lng);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (address != null ? address.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Location{" +
                "id=" + id +
                ", lat=" + lat +
                ", lng=" + lng +
                ", address='" + address + '\'' +
                ", country=" + country +
                '}';
    }
}
