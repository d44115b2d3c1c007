package com.evbevia.beepme.model.entities.database;

import android.location.Address;

import com.evbevia.beepme.data.entities.BMExactLocation;
import com.evbevia.beepme.model.entities.base.InternalStatusModel;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Delete;

import java.io.Serializable;
import java.util.UUID;

/**
 * The exact point a user starts from or goes to, stored in the exact_location table. It has one
 * point and two names for it: the short one (a place name or first address line) names the route,
 * the long one (the full address) is where to meet. status is NEW for a location picked on this
 * device, SYNCED for one that came from the server.
 */
public class ExactLocation extends InternalStatusModel implements Serializable {

    public static final String TABLE_NAME = "exact_location";

    private static final String INVALID_ID = "invalid-id";

    /**
     * Shared "no exact location". Posts store it like any other location, and a copy read back
     * from the database equals it.
     */
    public static final ExactLocation NULL = new ExactLocation(INVALID_ID, Location.NULL);

    String id;
    String shortAddress = Location.INVALID_ADDRESS;
    String longAddress = Location.INVALID_ADDRESS;
    double lat = Location.INVALID_COORDINATE;
    double lng = Location.INVALID_COORDINATE;
    String country;

    /**
     * A new local location gets a random id, which is not sent to the server.
     */
    public ExactLocation() {
        id = UUID.randomUUID().toString();
        status = Status.NEW.name();
    }

    private ExactLocation(String id, Location location) {
        this.id = id;
        shortAddress = longAddress = location.getAddress();
        lat = location.getLat();
        lng = location.getLng();
        status = Status.SYNCED.name();
    }

    /**
     * A point picked on the map: the first address line is the short name, all lines joined with
     * ", " the long one.
     */
    public ExactLocation(Address address) {
        this();
        StringBuilder lines = new StringBuilder();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            if (i > 0) {
                lines.append(", ");
            }
            lines.append(address.getAddressLine(i));
        }
        longAddress = lines.toString();
        shortAddress = address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : longAddress;
        lat = address.getLatitude();
        lng = address.getLongitude();
        country = address.getCountryCode();
    }

    /**
     * A place chosen in the search: its name is the short name, its full address the long one.
     */
    public static ExactLocation newInstance(MyHistoryLocation historyLocation) {
        ExactLocation exactLocation = new ExactLocation();
        exactLocation.shortAddress = historyLocation.name != null ? historyLocation.name : historyLocation.longAddress;
        exactLocation.longAddress = historyLocation.longAddress;
        exactLocation.lat = historyLocation.lat;
        exactLocation.lng = historyLocation.lng;
        return exactLocation;
    }

    /**
     * The server's address is the short name and its formatted address the long one. Missing
     * fields keep the defaults.
     */
    public static ExactLocation convert(BMExactLocation bmExactLocation) {
        ExactLocation exactLocation = new ExactLocation();
        if (bmExactLocation.id != null) {
            exactLocation.id = bmExactLocation.id;
        }
        if (bmExactLocation.address != null) {
            exactLocation.shortAddress = bmExactLocation.address;
        }
        exactLocation.longAddress = bmExactLocation.formattedAddress != null
                ? bmExactLocation.formattedAddress : exactLocation.shortAddress;
        if (bmExactLocation.lat != null) {
            exactLocation.lat = bmExactLocation.lat;
        }
        if (bmExactLocation.lng != null) {
            exactLocation.lng = bmExactLocation.lng;
        }
        exactLocation.country = bmExactLocation.country;
        exactLocation.status = Status.SYNCED.name();
        return exactLocation;
    }

    /**
     * A location not yet known to the server goes out without an id.
     */
    public BMExactLocation toBMUserExactLocation() {
        BMExactLocation bmExactLocation = new BMExactLocation();
        bmExactLocation.id = isNew() ? null : id;
        bmExactLocation.lat = lat;
        bmExactLocation.lng = lng;
        bmExactLocation.address = shortAddress;
        bmExactLocation.formattedAddress = longAddress;
        bmExactLocation.country = country;
        return bmExactLocation;
    }

    public static void deleteById(String id) {
        new Delete().from(ExactLocation.class)
                .where(Condition.column("id").is(id))
                .query();
    }

    public Location getShortLocation() {
        Location location = new Location(lat, lng, shortAddress);
        location.setCountry(country);
        return location;
    }

    public Location getLongLocation() {
        Location location = new Location(lat, lng, longAddress);
        location.setCountry(country);
        return location;
    }

    public String getAddressForNotes() {
        return longAddress;
    }

    /**
     * True for a location picked on this device that the server has not sent back.
     */
    public boolean isNew() {
        return Status.NEW.name().equals(status);
    }

    /**
     * Compares the point and both names; id and status are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ExactLocation that = (ExactLocation) o;

        if (Double.compare(that.lat, lat) != 0) return false;
        if (Double.compare(that.lng, lng) != 0) return false;
        if (shortAddress != null ? !shortAddress.equals(that.shortAddress) : that.shortAddress != null)
            return false;
        return longAddress != null ? longAddress.equals(that.longAddress) : that.longAddress == null;
    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        temp = Double.doubleToLongBits(lat);
        result = (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(lng);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (shortAddress != null ? shortAddress.hashCode() : 0);
        result = 31 * result + (longAddress != null ? longAddress.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ExactLocation{" +
                "id=" + id +
                ", shortAddress='" + shortAddress + '\'' +
                ", longAddress='" + longAddress + '\'' +
                ", lat=" + lat +
                ", lng=" + lng +
                ", status=" + status +
                '}';
    }
}
