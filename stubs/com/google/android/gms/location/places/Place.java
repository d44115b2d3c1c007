// Stand-in for Google Play services' location.places.Place (not served here).
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public interface Place {
    String getId();

    List<Integer> getPlaceTypes();

    CharSequence getAddress();

    CharSequence getName();

    LatLng getLatLng();
}
