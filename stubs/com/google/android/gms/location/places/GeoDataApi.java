// Stand-in for Google Play services' location.places.GeoDataApi (not served here). There is no Places
// service on this machine; both calls ask the Places web API at the "beepme.maps.url" setting (the
// server replacement's places) on the caller's thread: autocomplete (place/autocomplete/json) answers
// the places whose description holds the query, with matchStyle over the matched part, and a lookup
// by id (place/details/json) the place found (no place types are given). A client that is not
// connected, or was not built with GEO_DATA_API, gets an error status (13) instead; a failed request
// gets a network-error status (7).
package com.google.android.gms.location.places;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;

/**
 * A final class here, where the library's GeoDataApi is an interface; the app reaches this one
 * only through the Places.GeoDataApi field.
 */
public final class GeoDataApi {
    GeoDataApi() {
    }

    public PendingResult<AutocompletePredictionBuffer> getAutocompletePredictions(GoogleApiClient client, final String query,
            LatLngBounds bounds, AutocompleteFilter filter) {
        Status status = status(client);
        List<AutocompletePrediction> predictions = new ArrayList<AutocompletePrediction>();
        try {
            JSONArray found = status.isSuccess() ? ask("place/autocomplete/json?input=" + URLEncoder.encode(query, "UTF-8"))
                    .getJSONArray("predictions") : new JSONArray();
            for (int i = 0; i < found.length(); i++) {
                final JSONObject p = found.getJSONObject(i);
                predictions.add(new AutocompletePrediction() {
                    public CharSequence getFullText(CharacterStyle matchStyle) {
                        return styled(p.optString("description"), query, matchStyle);
                    }

                    public CharSequence getPrimaryText(CharacterStyle matchStyle) {
                        return styled(p.optJSONObject("structured_formatting").optString("main_text"), query, matchStyle);
                    }

                    public CharSequence getSecondaryText(CharacterStyle matchStyle) {
                        return styled(p.optJSONObject("structured_formatting").optString("secondary_text"), query, matchStyle);
                    }

                    // Always an empty list here, where the library gives the predicted place's
                    // types.
                    public List<Integer> getPlaceTypes() {
                        return Collections.emptyList();
                    }

                    public String getPlaceId() {
                        return p.optString("place_id");
                    }

                    // Returns the prediction itself, which stays usable after the buffer is
                    // released because it keeps its own JSON object; the library's freeze makes an
                    // immutable copy.
                    public AutocompletePrediction freeze() {
                        return this;
                    }
                });
            }
        } catch (Exception e) {
            status = new Status(7, String.valueOf(e));
        }
        return new PendingResult<AutocompletePredictionBuffer>(new AutocompletePredictionBuffer(status, predictions));
    }

    public PendingResult<PlaceBuffer> getPlaceById(GoogleApiClient client, String... placeIds) {
        Status status = status(client);
        List<Place> places = new ArrayList<Place>();
        try {
            for (int i = 0; status.isSuccess() && i < placeIds.length; i++) {
                final JSONObject p = ask("place/details/json?placeid=" + URLEncoder.encode(placeIds[i], "UTF-8")).optJSONObject("result");
                if (p == null) {
                    continue;
                }
                places.add(new Place() {
                    public String getId() {
                        return p.optString("place_id");
                    }

                    // Always an empty list here, where the library gives the place's types.
                    public List<Integer> getPlaceTypes() {
                        return Collections.emptyList();
                    }

                    public CharSequence getAddress() {
                        return p.optString("formatted_address");
                    }

                    public CharSequence getName() {
                        return p.optString("name");
                    }

                    public LatLng getLatLng() {
                        JSONObject at = p.optJSONObject("geometry").optJSONObject("location");
                        return new LatLng(at.optDouble("lat"), at.optDouble("lng"));
                    }
                });
            }
        } catch (Exception e) {
            status = new Status(7, String.valueOf(e));
        }
        return new PendingResult<PlaceBuffer>(new PlaceBuffer(status, places));
    }

    private static JSONObject ask(String path) throws Exception {
        try (InputStream in = new URL(System.getProperty("beepme.maps.url", "https://maps.googleapis.com/maps/api/") + path).openStream()) {
            return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
    }

    /** The text, with style over the first part that matches the query (ignoring case). */
    private static CharSequence styled(String text, String query, CharacterStyle style) {
        int at = text.toLowerCase(Locale.ROOT).indexOf(query.toLowerCase(Locale.ROOT));
        if (style == null || at < 0) {
            return text;
        }
        SpannableString styled = new SpannableString(text);
        styled.setSpan(CharacterStyle.wrap(style), at, at + query.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return styled;
    }

    private static Status status(GoogleApiClient client) {
        if (!client.isConnected() || !client.hasApi(Places.GEO_DATA_API)) {
            return new Status(13, "GoogleApiClient is not connected to Places.GEO_DATA_API");
        }
        return new Status(0);
    }
}
