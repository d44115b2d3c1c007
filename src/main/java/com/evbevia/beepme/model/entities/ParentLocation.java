/*
 * Models a location with coordinates, address, country and id, plus an optional user preview,
 * member count, share URL and description, built from BMParentLocation by convert. Unset values
 * are marked by sentinels: coordinates of -1.0, id "-1" and address "Invalid". NULL is a shared
 * instance that isEmpty detects by identity. equals, hashCode and toLocation all use the same five
 * fields (id, lat, lng, address, country). The user preview is kept as a JSON string and parsed
 * only when getUserPreviewList is called.
 */
package com.evbevia.beepme.model.entities;

import com.evbevia.beepme.data.entities.BMParentLocation;
import com.evbevia.beepme.data.entities.BMUserPreview;
import com.evbevia.beepme.model.entities.database.Location;
import com.evbevia.beepme.util.AppUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class ParentLocation implements Serializable {
    /**
     * isValidLatLng compares coordinates against exactly this value.
     */
    public static final double INVALID_COORDINATE = -1.0d;
    /**
     * isEmpty tests identity against this instance, so a separately built ParentLocation with the
     * same invalid values is not empty.
     */
    public static final ParentLocation NULL = new ParentLocation(INVALID_COORDINATE, INVALID_COORDINATE, "Invalid");

    public static final String INVALID_ID = "-1";
    protected static final String INVALID_COUNTRY = "invalid-country";
    protected static final String INVALID_ADDRESS = "Invalid";
    double lat = INVALID_COORDINATE;
    double lng = INVALID_COORDINATE;

    public static class List extends ArrayList<ParentLocation> {
    }

    public static ParentLocation convert(BMParentLocation bmParentLocation) {
        // The formatted address is preferred and the raw address is the fallback; if both are
        // null, the constructor stores null instead of the "Invalid" default.
        String address = bmParentLocation.formattedAddress != null ? bmParentLocation.formattedAddress : bmParentLocation.address;

        // lat and lng are boxed and unboxed here, so a null coordinate throws
        // NullPointerException.
        ParentLocation parentLocation = new ParentLocation(bmParentLocation.lat.doubleValue(), bmParentLocation.lng.doubleValue(), address);
        parentLocation.id = bmParentLocation.id;
        // A missing country becomes INVALID_COUNTRY, which then takes part in equals and hashCode
        // like a real country.
        parentLocation.country = bmParentLocation.country != null ? bmParentLocation.country : INVALID_COUNTRY;
        if (bmParentLocation.usersPreview != null && !bmParentLocation.usersPreview.isEmpty()) {
            // An empty preview list is skipped, so usersPreview stays null rather than holding an
            // empty serialised list.
            parentLocation.usersPreview = bmParentLocation.getUsersPreviewAsString();
        }
        if (bmParentLocation.shareUrl != null) {
            parentLocation.shareUrl = bmParentLocation.shareUrl;
        }
        if (bmParentLocation.members != null) {
            parentLocation.members = bmParentLocation.members;
        }
        if (bmParentLocation.description != null) {
            parentLocation.description = bmParentLocation.description;
        }


        return parentLocation;

    }

    public ParentLocation() {
    }

    /**
     * this() runs first, then the three arguments overwrite the defaults; id stays "-1" unless set
     * afterwards, as convert does.
     */
    public ParentLocation(double newLatitude, double newLongitude, String newAddress) {
        this();
        this.lat = newLatitude;
        this.lng = newLongitude;
        this.address = newAddress;
    }

    /**
     * Field initializers run before any constructor body, even though these fields are declared
     * below the constructors.
     */
    String id = INVALID_ID;
    String address = INVALID_ADDRESS;
    String usersPreview;
    Integer members;
    String country;
    String shareUrl;
    String description;

    public String getAddress() {
        return this.address;
    }

    public Double getLat() {
        return this.lat;
    }

    public Double getLng() {
        return this.lng;
    }

    public boolean isEmpty() {
        return this == NULL;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Either coordinate at the sentinel makes this false: (40.4, -1.0) gives false, while (40.4,
     * 3.7) gives true.
     */
    public boolean isValidLatLng() {
        return !(lat == INVALID_COORDINATE || lng == INVALID_COORDINATE);
    }

    public String getUsersPreview() {
        return usersPreview;
    }

    /**
     * The stored string is parsed on every call; the result is not cached.
     */
    public BMUserPreview.List getUserPreviewList() {
        return AppUtil.gson.fromJson(usersPreview, BMUserPreview.List.class);
    }

    public Integer getMembers() {
        return members;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ParentLocation location = (ParentLocation) o;

        // Double.compare treats NaN as equal to itself and tells 0.0 from -0.0, which matches the
        // doubleToLongBits values used in hashCode.
        if (Double.compare(location.lat, lat) != 0) return false;
        if (Double.compare(location.lng, lng) != 0) return false;
        // Null-safe comparison: two null addresses are equal, and null against non-null is
        // unequal.
        if (address != null ? !address.equals(location.address) : location.address != null)
            return false;
        if (country != null ? !country.equals(location.country) : location.country != null)
            return false;
        return !(id != null ? !id.equals(location.id) : location.id != null);

    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        // Uses the same five fields as equals; each double's 64 bits are folded into an int by
        // XOR-ing the high half into the low half.
        result = id != null ? id.hashCode() : 0;
        temp = Double.doubleToLongBits(lat);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(lng);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (address != null ? address.hashCode() : 0);
        result = 31 * result + (country != null ? country.hashCode() : 0);
        return result;
    }

    /**
     * Only id, coordinates, address and country are carried over; the preview, members, share URL
     * and description are dropped.
     */
    public Location toLocation() {
        Location location = new Location();
        location.setId(id);
        location.setLat(lat);
        location.setLng(lng);
        location.setAddress(address);
        location.setCountry(country);
        return location;
    }

    @Override
    public String toString() {
        // The id is left out, so two locations can print the same and still be unequal.
        return "Location{" +
                "lat=" + lat +
                ", lng=" + lng +
                ", address='" + address + '\'' +
                ", country=" + country +
                '}';
    }
}
