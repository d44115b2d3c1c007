/*
 * Holds a location record whose fields Gson fills from JSON, with snake_case keys mapped through
 * SerializedName, and each field also carries the BeepMeField annotation. Identity is defined by
 * address and coordinates alone: equals and hashCode read only address, lat and lng. Two records
 * with different ids or descriptions but the same place therefore compare equal and collide in
 * hash-based collections. The user preview list can be turned back into JSON text through the
 * shared Gson instance in AppUtil.
 */
package com.evbevia.beepme.data.entities;

import com.evbevia.beepme.data.network.BeepMeField;
import com.evbevia.beepme.util.AppUtil;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BMParentLocation implements Serializable {

    @BeepMeField
    public String id;

    @BeepMeField
    public Double lat;

    @BeepMeField
    public Double lng;

    @BeepMeField
    public String address;

    @BeepMeField
    public String country;

    @BeepMeField
    @SerializedName("formatted_address")
    public String formattedAddress;

    @BeepMeField
    @SerializedName("text_id")
    public String textId;

    @BeepMeField
    @SerializedName("image_url")
    public String imageURL;

    @BeepMeField
    @SerializedName("share_url")
    public String shareUrl;

    /**
     * Kept as a typed list so Gson builds preview objects; getUsersPreviewAsString serializes it
     * back.
     */
    @BeepMeField
    @SerializedName("users_preview_list")
    public BMUserPreview.List usersPreview;

    @BeepMeField
    @SerializedName("description")
    public String description;

    @BeepMeField
    @SerializedName("registered_users")
    public Integer members;

    public String getUsersPreviewAsString() {
        // Gson writes a null field as the text "null" rather than returning a null reference.
        return AppUtil.gson.toJson(usersPreview);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // An instanceof test rather than a class comparison, so an instance of a subclass can
        // equal a plain BMParentLocation.
        if (!(o instanceof BMParentLocation)) return false;
        BMParentLocation BMLocation = (BMParentLocation)o;
        // Null-safe comparison: two null addresses count as equal, while null against non-null is
        // unequal; lat and lng follow the same pattern.
        if(address != null ? !address.equals(BMLocation.address) : BMLocation.address != null) return false;
        if( lat != null ? !lat.equals(BMLocation.lat) : BMLocation.lat != null) return false;
        return lng != null ? lng.equals(BMLocation.lng) : BMLocation.lng == null;

    }

    @Override
    public int hashCode() {
        // Folds the same three fields that equals compares, so equal records always produce equal
        // hashes; any field added to equals must be added here too.
        int result = 0;
        result = 31 * result + (lat != null ? lat.hashCode() : 0);
        result = 31 * result + (lng != null ? lng.hashCode() : 0);
        result = 31 * result + (address != null ? address.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Only id, coordinates, address and country are printed; the other fields are left out of
        // the text.
        return "BMLocation{" +
                ", id=" + id +
                ", lat=" + lat +
                ", lng=" + lng +
                ", address='" + address + '\'' +
                ", country=" + country +
                '}';
    }
}
