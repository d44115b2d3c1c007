/*
 * Draws a map for the route step, with markers for the origin and destination held in the wizard's
 * shared PostBuilder and the driving path between them. The map arrives asynchronously through a
 * child SupportMapFragment. Until setUpMap runs, googleMap is null and no marker is drawn.
 * RouteAndRoleStepFragment calls onOriginSelected or onDestinationSelected after writing a pick
 * into the builder. Each call redraws the markers and, once both ends are set, fetches directions,
 * whose encoded step polylines are decoded and drawn as blue lines.
 */
package com.evbevia.beepme.ui.activities.joinGroupWizard.fragments;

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
import com.evbevia.beepme.model.entities.PostBuilder;
import com.evbevia.beepme.model.useCases.GetRouteDirectionsPointsUseCase;
import com.evbevia.beepme.ui.activities.joinGroupWizard.JoinGroupWizardActivity;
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

import timber.log.Timber;

/**
 * Shows origin and destination markers and the directions path. Every location is read from the
 * PostBuilder owned by JoinGroupWizardActivity.
 */
public class RouteOnMapFragment extends Fragment {

  public static final String TAG = RouteOnMapFragment.class.getSimpleName();

  /**
   * Null until onMapReady fires; updateMarkers and drawRoutes both check it.
   */
  private GoogleMap googleMap;
  /**
   * There is at most one marker per end, because the old marker is removed before a new one is
   * added.
   */
  private Marker originMarker;
  private Marker destinationMarker;
  /**
   * The last polyline drawn; it is removed at the start of each drawRoutes call.
   */
  private Polyline routePolyline;

  private PostBuilder postBuilder;

  public static RouteOnMapFragment newInstance(PostBuilder postBuilder) {
    RouteOnMapFragment routeOnMapFragment = new RouteOnMapFragment();
    // The builder is kept in a plain field, not in the arguments bundle; onViewCreated sets it again
    // from the wizard activity, so a recreated fragment has it too.
    routeOnMapFragment.postBuilder = postBuilder;
    return routeOnMapFragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_route_on_map, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // get the post builder from the wizard activity
    postBuilder = JoinGroupWizardActivity.class.cast(getActivity()).getPostBuilder();

    final SupportMapFragment mapFragment = new SupportMapFragment();
    // A new map fragment is added into map_container each time this view is created, and its
    // callback sets googleMap.
    getChildFragmentManager().beginTransaction().add(R.id.map_container, mapFragment).commit();
    mapFragment.getMapAsync(new OnMapReadyCallback() {
      @Override
      public void onMapReady(GoogleMap googleMap) {
        Timber.d("Map is ready");
        setUpMap(googleMap);
      }
    });
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  public void onOriginSelected() {
    Timber.d("onOrigin selected");
    updateMarkers();
    // A route needs both ends, so fetching waits until a destination exists too;
    // onDestinationSelected mirrors this for the origin.
    if (postBuilder.hasDestinationLocation()) {
      fetchRoute();
    }
  }

  public void onDestinationSelected() {
    Timber.d("onDestination selected");
    updateMarkers();
    if (postBuilder.hasOriginLocation()) {
      fetchRoute();
    }
  }

  private void setUpMap(GoogleMap googleMap) {
    this.googleMap = googleMap;

    this.googleMap.getUiSettings().d(false);
    this.googleMap.getUiSettings().b(true);
    this.googleMap.getUiSettings().e(false);
    this.googleMap.getUiSettings().c(true);
    this.googleMap.getUiSettings().a(false);

    if (postBuilder.hasOriginLocation() || postBuilder.hasDestinationLocation()) {
      // updateMarkers draws markers for both ends, so it is used here when either end is set.
      updateMarkers();
    }
    // Directions are requested only with both ends set, so a restored step with one end shows only
    // its marker.
    if (postBuilder.hasOriginLocation() && postBuilder.hasDestinationLocation()) {
      fetchRoute();
    }

  }

  /**
   * At least one end must be set, since LatLngBounds.Builder.build throws IllegalStateException
   * when nothing was included. Callers reach this only after a location is set.
   */
  private void updateMarkers() {
    // The count picks the camera move: with 2 markers the camera fits the bounds, with 1 it
    // centres on a zoom.
    int markerCount = 0;
    Timber.d("mark locations: origin: %s, destination %s", postBuilder.getOriginLocation(), postBuilder.getDestinationLocation());
    if (googleMap != null) {
      final LatLngBounds.Builder builder = new LatLngBounds.Builder();

      if (postBuilder.hasOriginLocation()) {
        markerCount++;
        if (originMarker != null) {
          originMarker.remove();
          originMarker = null;
        }
        originMarker = googleMap.addMarker(new MarkerOptions()
            .position(new LatLng(postBuilder.getOriginLocation().getLat(), postBuilder.getOriginLocation().getLng()))
            .title(postBuilder.getOriginLocation().getAddress()));
        builder.include(originMarker.getPosition());
      }
      if (postBuilder.hasDestinationLocation()) {
        markerCount++;
        if (destinationMarker != null) {
          destinationMarker.remove();
          destinationMarker = null;
        }
        destinationMarker = googleMap.addMarker(new MarkerOptions()
            .position(new LatLng(postBuilder.getDestinationLocation().getLat(), postBuilder.getDestinationLocation().getLng()))
            .title(postBuilder.getDestinationLocation().getAddress()));
        builder.include(destinationMarker.getPosition());
      }

      final LatLngBounds bounds = builder.build();
      // Fitting bounds with padding needs the map's size, so it waits for the map-loaded callback.
      // Setting that callback replaces any earlier one.
      if (markerCount > 1) {
        googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
          @Override
          public void onMapLoaded() {
            Timber.d("setOnMapLoadedCallback");
            // fall back to smaller paddings if the map is too small for the larger one
            try {
              googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 300));
            } catch (IllegalStateException e) {
              try {
                googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 60));
              } catch (IllegalStateException e2) {
                // This zero-padding call is not wrapped, so an exception here propagates.
                googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0));
              }
            }
          }
        });
      } else {
        // With one end, the bounds hold a single point, so their centre is that point, shown at
        // zoom 7.
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(builder.build().getCenter(), 7f));
      }
    }
  }

  private void fetchRoute() {
    // The result comes back later through the callback. onFailure does nothing, so any earlier
    // polyline stays on the map.
    GetRouteDirectionsPointsUseCase.create(TAG).fetchDirections(GoogleMapsRetrofitClientBuilder.get().build(),
        postBuilder.getOriginLocation(), postBuilder.getDestinationLocation(), new GetRouteDirectionsPointsUseCase.Callback() {
          @Override
          public void onSuccess(GoogleDirectionsResult googleDirectionsResult) {
            drawRoutes(googleDirectionsResult.getRoutes());
          }

          @Override
          public void onFailure() {

          }
        });
  }

  private void drawRoutes(GoogleRoute.List routes) {
    if (routePolyline != null) {
      routePolyline.remove();
      routePolyline = null;
    }
    PolylineOptions polylineOptions = new PolylineOptions();
    // Each step's decoded points are appended in order, so consecutive steps join into one
    // continuous line.
    for (GoogleRoute route : routes) {
      for (Leg leg : route.getLegs()) {
        for (Step step : leg.getSteps()) {
          polylineOptions.addAll(decodePolyline(step.polyline.polyline));
          polylineOptions.width(15.0f);
          polylineOptions.color(Color.BLUE);
        }
      }
      // Without a map there is nothing to draw on, so the loop stops after logging.
      if (googleMap == null) {
        Timber.e(new Exception(TAG + ": (error) - map is null"), TAG);
        break;
      }
      routePolyline = googleMap.addPolyline(polylineOptions);
    }
  }

  /**
   * decodes polyline from String style. as it was encoded with more than
   * one value for each literal value, decoding must be done to return Lat/Lng pair.
   * this implements the decoding alg.
   *
   * @param encoded encoded polyline path
   */
  private List<LatLng> decodePolyline(String encoded) {

    // init result list of locations
    List<LatLng> poly = new ArrayList<LatLng>();

    // index moves through the string, and a lat chunk and a lng chunk are read for every point, so
    // the string must hold them in pairs.
    int index = 0, len = encoded.length();

    // lat and lng add up deltas: each point is an offset from the one before, and the first is an
    // offset from zero.
    int lat = 0, lng = 0;

    while (index < len) {
      int b;
      int shift = 0;
      int result = 0;
      do {
        // each char holds 5 bits of the value (offset by 63); bit 0x20 marks a following chunk
        b = encoded.charAt(index++) - 63;
        // Chunks come lowest bits first: a second chunk is shifted left by 5 and a third by 10.
        result |= (b & 0x1f) << shift;
        shift += 5;
      } while (b >= 0x20);
      // the lowest bit is the sign: odd values are negative
      lat += ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));

      shift = 0;
      result = 0;
      do {
        b = encoded.charAt(index++) - 63;
        result |= (b & 0x1f) << shift;
        shift += 5;
      } while (b >= 0x20);
      // Uses the same sign rule as lat. For example, result 4 gives 4>>1 = +2, and result 3 gives
      // ~(3>>1) = ~1 = -2.
      lng += ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));

      // The values are fixed point with five decimals, so a total of 3850000 becomes 38.5 degrees.
      poly.add(new LatLng((double) lat / (double) 100000, (double) lng / (double) 100000));
    }

    return poly;
  }
}
