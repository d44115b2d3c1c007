/*
 * Holds a geographic place from the server: coordinates, raw and formatted address, country and
 * image. Equality and hashing look only at lat, lng and address, so two records for the same point
 * with different ids or countries count as the same location.
 */
package com.evbevia.beepme.data.entities;

import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Bean (main fields parsed from BeepMe server response with Gson)
 */
public class BMLocation implements Serializable {

    @BeepMeField
    public String  id;

    @BeepMeField
    public Double lat;

    @BeepMeField
    public Double lng;

    @BeepMeField
    public String address;

    @BeepMeField
    @SerializedName("image_url")
    public String imageURL;

    @BeepMeField
    @SerializedName("formatted_address")
    public String formattedAddress;

    @BeepMeField
    public String country;

    @BeepMeField
    @SerializedName("text_id")
    public String textId;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // Because this uses instanceof, subclass instances also compare equal when the three
        // fields match.
        if (!(o instanceof BMLocation)) return false;

        BMLocation bmLocation = (BMLocation) o;

        if (address != null ? !address.equals(bmLocation.address) : bmLocation.address != null) return false;
        // Double.equals compares bit patterns, so 0.0 and -0.0 differ while NaN equals NaN.
        if (lat != null ? !lat.equals(bmLocation.lat) : bmLocation.lat != null) return false;
        if (lng != null ? !lng.equals(bmLocation.lng) : bmLocation.lng != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Starting at 0 makes the first step just lat's hash; with lat, lng and address all null
        // the result is 0.
        int result = 0;
        result = 31 * result + (lat != null ? lat.hashCode() : 0);
        result = 31 * result + (lng != null ? lng.hashCode() : 0);
        result = 31 * result + (address != null ? address.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Leaves textId, imageURL and formattedAddress out of the text.
        return "BMLocation{" +
                ", id=" + id +
                ", lat=" + lat +
                ", lng=" + lng +
                ", address='" + address + '\'' +
                ", country=" + country +
                '}';
    }
}
