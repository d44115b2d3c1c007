// Stand-in for Google Play services' location.places.GeoDataApi (not served here). There is no Places
// service to ask and no place data on this machine: autocomplete answers with no predictions and a
// lookup by id finds no place (both with a success status). A client that is not connected, or was
// not built with GEO_DATA_API, gets an error status (13) instead.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.Collections;

public final class GeoDataApi {
    GeoDataApi() {
    }

    public PendingResult<AutocompletePredictionBuffer> getAutocompletePredictions(GoogleApiClient client, String query,
            LatLngBounds bounds, AutocompleteFilter filter) {
        return new PendingResult<AutocompletePredictionBuffer>(new AutocompletePredictionBuffer(
                status(client), Collections.<AutocompletePrediction>emptyList()));
    }

    public PendingResult<PlaceBuffer> getPlaceById(GoogleApiClient client, String... placeIds) {
        return new PendingResult<PlaceBuffer>(new PlaceBuffer(status(client), Collections.<Place>emptyList()));
    }

    private static Status status(GoogleApiClient client) {
        if (!client.isConnected() || !client.hasApi(Places.GEO_DATA_API)) {
            return new Status(13, "GoogleApiClient is not connected to Places.GEO_DATA_API");
        }
        return new Status(0);
    }
}
