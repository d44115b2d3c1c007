/*
 * Shows a Google map with a marker at the origin, a second marker at the destination when one is
 * given, and the directions route drawn as a blue line. onViewCreated sets up the toolbar,
 * requests directions when there is a destination, and asks the child SupportMapFragment for its
 * map. The map and the route arrive asynchronously and in either order. The decoded
 * PolylineOptions are therefore kept in a field, and whichever of setupMap or drawRoutes runs once
 * both exist adds the line. Once the map has loaded, the camera is fitted to the markers only, not
 * to the route.
 */
package com.evbevia.beepme.ui.activities.beepme.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evbevia.beepme.R;
import com.evbevia.beepme.data.network.GoogleMapsRetrofitClientBuilder;
import com.evbevia.beepme.data.places.network.entities.GoogleRoute;
import com.evbevia.beepme.data.places.network.entities.Leg;
import com.evbevia.beepme.data.places.network.entities.Step;
import com.evbevia.beepme.data.places.network.entities.results.GoogleDirectionsResult;
import com.evbevia.beepme.model.entities.database.Location;
import com.evbevia.beepme.model.useCases.GetRouteDirectionsPointsUseCase;
import com.evbevia.beepme.ui.toolbars.MapFragmentToolbar;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;
import timber.log.Timber;

public class MapFragment extends Fragment {

    public static final String TAG = MapFragment.class.getSimpleName();

    private Location originLocation;
    private Location destinationLocation;
    /**
     * Null until onMapReady; drawRoutes checks it to decide whether it can draw right away.
     */
    private GoogleMap googleMap;
    /**
     * Null until a directions response has been decoded; setupMap draws it when it is already set.
     */
    private PolylineOptions polylineOptions;
    private Polyline polyline;

    /**
     * destinationLocation may be null for a map of a single place; both values go into the Bundle
     * via putSerializable.
     */
    public static MapFragment newInstance(Location originLocation, Location destinationLocation) {
        MapFragment mapFragment = new MapFragment();
        Bundle args = new Bundle();
        args.putSerializable("origin", originLocation);
        args.putSerializable("destination", destinationLocation);
        mapFragment.setArguments(args);
        return mapFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in the arguments, so a fragment restored after recreation still has its locations.
        originLocation = (Location) getArguments().getSerializable("origin");
        destinationLocation = (Location) getArguments().getSerializable("destination");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_map, container, false);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupToolbar(view);
        // Without a destination no route is requested, and the map later shows only the origin
        // marker.
        if (destinationLocation != null) {
            fetchRoute();
        }

        /*
            Add map
         */

        // The map child fragment in map_container is reused if restored, otherwise a new one is added.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map_container);
        if (mapFragment == null) {
            mapFragment = new SupportMapFragment();
            getChildFragmentManager().beginTransaction()
                    .add(R.id.map_container, mapFragment)
                    .commit();
        }

        // The map may be ready before or after the directions response, which is why both paths
        // check the other's field.
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                Timber.d("Map is ready");
                setupMap(googleMap);
            }
        });
    }

    /*
        private methods
     */

    private void setupMap(GoogleMap googleMap) {

        // Kept so that a route arriving after the map can be added directly by drawRoutes.
        this.googleMap = googleMap;

        this.googleMap.getUiSettings().d(false);
        this.googleMap.getUiSettings().a(false);
        this.googleMap.getUiSettings().b(true);
        this.googleMap.getUiSettings().c(true);

        // add markers and collect their positions for the camera bounds
        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        // originLocation must be non-null here. Each marker position is added to the bounds
        // builder, so with only an origin the bounds shrink to that single point.
        LatLng latLng = new LatLng(originLocation.getLat(), originLocation.getLng());
        MarkerOptions markerOptions = new MarkerOptions()
                .position(latLng)
                .title(originLocation.getAddress());
        Marker marker = this.googleMap.addMarker(markerOptions);
        builder.include(marker.getPosition());

        /*
            Add destination marker
         */

        if (destinationLocation != null) {
            latLng = new LatLng(destinationLocation.getLat(), destinationLocation.getLng());
            markerOptions = new MarkerOptions()
                    .position(latLng)
                    .title(destinationLocation.getAddress());
            marker = this.googleMap.addMarker(markerOptions);
            builder.include(marker.getPosition());
        }

        /*
            Draw a route that was fetched before the map was ready
         */

        if (polylineOptions != null) {
            polyline = this.googleMap.addPolyline(polylineOptions);
        }

        // zoom to fit route
        final LatLngBounds bounds = builder.build();

        // The camera move waits until the map has finished loading, because a bounds update needs
        // the map view to have been laid out.
        this.googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                Timber.d("setOnMapLoadedCallback");
                try {
                    // First try with 300 pixels of padding. If that throws IllegalStateException,
                    // the same bounds are tried with 60 pixels and then with 0, and a throw at 0
                    // is not caught.
                    MapFragment.this.googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 300));
                } catch (IllegalStateException e) {
                    try {
                        MapFragment.this.googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 60));
                    } catch (IllegalStateException ex) {
                        MapFragment.this.googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0));
                    }
                }
            }
        });
    }

    private void setupToolbar(View view) {

        // The toolbar's back control behaves like the system back button.
        MapFragmentToolbar toolbar = (MapFragmentToolbar) view.findViewById(R.id.map_toolbar);
        toolbar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        // With both locations the toolbar shows both addresses; otherwise it shows only the
        // origin's address.
        if (originLocation != null && destinationLocation != null)
            toolbar.showAddress(originLocation.getAddress(), destinationLocation.getAddress());
        else toolbar.showLocation(originLocation.getAddress());
    }

    private void fetchRoute() {

        // Directions are fetched with a Retrofit client built for the Google Maps endpoints, not
        // with the hosting activity's client.
        Retrofit retrofit = GoogleMapsRetrofitClientBuilder.get().build();
        GetRouteDirectionsPointsUseCase routeDirectionsPointsUseCase =
                GetRouteDirectionsPointsUseCase.create(TAG);
        // The failure callback is empty, so on failure the map keeps only its markers.
        routeDirectionsPointsUseCase.fetchDirections(retrofit, originLocation, destinationLocation,
                new GetRouteDirectionsPointsUseCase.Callback() {

                    @Override
                    public void onSuccess(GoogleDirectionsResult result) {

                        drawRoutes(result.getRoutes());
                    }

                    @Override
                    public void onFailure() {

                    }
                });
    }

    private void drawRoutes(GoogleRoute.List routes) {

        // Each response starts a new PolylineOptions, replacing any set kept from earlier.
        polylineOptions = new PolylineOptions();

        for (GoogleRoute googleRoute : routes) {

            for (Leg googleLeg : googleRoute.getLegs()) {

                // Each step's points are decoded and appended in order, so all steps of all legs
                // of a route form one continuous line.
                for (Step googleStep : googleLeg.getSteps()) {

                    List<LatLng> decodedPolyline = decodePolyline(googleStep.polyline.polyline);
                    polylineOptions.addAll(decodedPolyline);
                    polylineOptions.width(15.0F);
                    polylineOptions.color(Color.BLUE);
                }
            }

            // When the map is not ready yet, nothing is drawn here and setupMap adds
            // polylineOptions later.
            if (googleMap != null) {
                polyline = googleMap.addPolyline(polylineOptions);
            }
        }
    }

    /**
     * Decodes the encoded polyline format of the Google Directions API. Each point is stored as
     * latitude and longitude deltas from the previous point, and each delta is written as 5-bit
     * chunks in printable characters.
     */
    private List<LatLng> decodePolyline(String encoded) {

        List<LatLng> poly = new ArrayList<>();
        int index = 0, len = encoded.length();
        int lat = 0, lng = 0;

        // Each pass reads one latitude delta and then one longitude delta. The string must hold
        // complete pairs, or charAt throws past the end.
        while (index < len) {
            int b, shift = 0, totalAsInt = 0;
            do {
                // Subtracting 63 gives the chunk. If bit 0x20 is set, more chunks follow, and the
                // low five bits are OR-ed in at shifts 0, 5, 10 and so on. For 'A' (65) the chunk
                // is 2, so reading stops with a total of 2.
                b = encoded.charAt(index++) - 63;
                totalAsInt |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            // The lowest bit is the sign. An even total of 2 gives 2 >> 1 = +1, and an odd total
            // of 1 (from '@') gives ~(0) = -1.
            int dLat = ((totalAsInt & 1) != 0 ? ~(totalAsInt >> 1) : (totalAsInt >> 1));
            // lat and lng keep a running sum, because each pair is relative to the point before
            // it.
            lat += dLat;

            shift = 0;
            totalAsInt = 0;
            do {
                b = encoded.charAt(index++) - 63;
                totalAsInt |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            int dLng = ((totalAsInt & 1) != 0 ? ~(totalAsInt >> 1) : (totalAsInt >> 1));
            lng += dLng;

            // The sums count in units of 1e-5 degrees, so a running lat of 1 becomes 0.00001.
            LatLng p = new LatLng((((double) lat / 1E5)),
                    (((double) lng / 1E5)));
            poly.add(p);
        }

        return poly;
    }
}
