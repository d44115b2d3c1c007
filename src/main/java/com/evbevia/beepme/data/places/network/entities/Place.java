package com.evbevia.beepme.data.places.network.entities;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

/**
 * Google's "result" object of a place details or geocode reply: the place's id, name, formatted
 * address, address parts and coordinates.
 */
public class Place {

    @SerializedName("place_id") private String placeId;
    @SerializedName("name") private String name;
    @SerializedName("formatted_address") private String formattedAddress;
    /**
     * Starts empty so getAddressComponents returns an empty list, not null, when the key is absent.
     */
    @SerializedName("address_components") private List<AddressComponent> addressComponents = Collections.emptyList();
    @SerializedName("geometry") private Geometry geometry;
    @SerializedName("types") private List<String> types = Collections.emptyList();

    public String getPlaceId() {
        return placeId;
    }

    public String getName() {
        return name;
    }

    public String getFormattedAddress() {
        return formattedAddress;
    }

    public List<AddressComponent> getAddressComponents() {
        return addressComponents;
    }

    public List<String> getTypes() {
        return types;
    }

    /**
     * Needs "geometry.location" in the reply; the text value is parsed as a double.
     */
    public double getLat() {
        return Double.parseDouble(geometry.location.lat);
    }

    public double getLng() {
        return Double.parseDouble(geometry.location.lng);
    }

    @Override
    public String toString() {
        return "Place{" +
                "placeId='" + placeId + '\'' +
                ", name='" + name + '\'' +
                ", formattedAddress='" + formattedAddress + '\'' +
                '}';
    }

    static class Geometry {
        @SerializedName("location") GoogleLocation location;
    }
}
