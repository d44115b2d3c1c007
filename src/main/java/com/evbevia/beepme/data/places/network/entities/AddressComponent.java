/*
 * Models one address component: its long name, its short name and the type tags that classify it.
 * Gson fills the private fields and reads each type string into a Type constant.
 */
package com.evbevia.beepme.data.places.network.entities;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class AddressComponent {

    @SerializedName("long_name") private String longName;
    @SerializedName("short_name") private String shortName;
    /**
     * Starts as an empty list, so a reply without a types key yields an empty list rather than
     * null. This initial list cannot be added to.
     */
    private List<Type> types = Collections.emptyList();

    public String getLongName() {
        return longName;
    }

    public String getShortName() {
        return shortName;
    }

    public List<Type> getTypes() {
        return types;
    }

    @Override
    public String toString() {
        return "AddressComponent{" +
                "longName='" + longName + '\'' +
                ", shortName='" + shortName + '\'' +
                ", types=" + types +
                '}';
    }

    /**
     * Constant names are spelled exactly like the JSON type strings, because Gson's default enum
     * mapping matches on the constant name. A string with no matching constant becomes null in the
     * list.
     */
    public enum Type {
        street_address,
        route,
        intersection,
        political,
        country,

        administrative_area_level_1,
        administrative_area_level_2,
        administrative_area_level_3,
        administrative_area_level_4,
        administrative_area_level_5,

        colloquial_area,

        locality,
        ward,
        sublocality,
        sublocality_level_1,
        sublocality_level_2,
        sublocality_level_3,
        sublocality_level_4,
        sublocality_level_5,

        neighborhood,
        premise,
        subpremise,

        postal_code,
        postal_code_prefix,

        natural_feature,
        airport,
        park,
        point_of_interest,

        floor,
        establishment,
        parking,
        post_box,
        postal_town,
        room,
        street_number,
        bus_station,
        train_station,
        transit_station,
        subway_station
    }
}
