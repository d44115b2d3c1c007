/*
 * Lets the user pick a pickup or drop-off point either by panning a map or by searching in an
 * autocomplete screen, and reports the chosen ExactLocation through a PlacePickerCallback.
 * onViewCreated finds or adds the map child fragment, and once the map is ready, initMap centers
 * it on location and listens for camera moves. Each move restarts a 650 ms delay on the shared
 * handler; when it ends, the camera target is reverse-geocoded, the address text is refreshed and
 * the callback is told. A result from the autocomplete screen goes to the callback directly and
 * also recenters the map, or is stored in location until the map exists.
 */
package com.evbevia.beepme.ui.activities.joinRide;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.model.entities.database.ExactLocation;
import com.evbevia.beepme.model.entities.database.Location;
import com.evbevia.beepme.model.useCases.GetAddressByCoordinatesUseCase;
import com.evbevia.beepme.ui.activities.joinRide.views.WorkaroundMapFragment;
import com.evbevia.beepme.ui.activities.places.PlacesAutocompleteActivity;
import com.evbevia.beepme.ui.fragments.BaseFragment;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import icepick.State;
import timber.log.Timber;

public class PlacePickerMapFragment extends BaseFragment {

    public static final String logTag = PlacePickerMapFragment.class.getSimpleName();
    /**
     * isPickup and location survive recreation through the state helper. location seeds both the
     * address text and the first camera position, so it must be non-null by onViewCreated.
     */
    @State
    boolean isPickup;
    @State
    Location location;
    @BindView(R.id.address_ProgressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.delete_address_button)
    ImageView mDeleteAddressButton;
    @BindView(R.id.address_textView)
    TextView mAddressTextView;
    @BindView(R.id.address_container)
    RelativeLayout mAddressContainer;
    private GoogleMap map;
    /**
     * Bound to the thread that constructs the fragment and used only to delay address lookups; its
     * queue is cleared on each camera move and in onDestroyView.
     */
    private Handler handler = new Handler();
    /**
     * May stay null; every call into it is guarded by a null check.
     */
    private PlacePickerCallback callback;

    /**
     * Sets the fields directly rather than through arguments; after recreation they come back from
     * the saved state instead.
     */
    public static PlacePickerMapFragment newInstance(Location location, boolean isPickup) {
        PlacePickerMapFragment fragment = new PlacePickerMapFragment();
        fragment.isPickup = isPickup;
        fragment.location = location;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_place_picker_map, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // The map child fragment in map_container is reused if restored, otherwise a new one is added.
        WorkaroundMapFragment mapFragment = (WorkaroundMapFragment) getChildFragmentManager().findFragmentById(R.id.map_container);
        if (mapFragment == null) {
            mapFragment = new WorkaroundMapFragment();
            getChildFragmentManager().beginTransaction().add(R.id.map_container, mapFragment)
                    .commit();
        }

        mapFragment.getMapAsync(new OnMapReadyCallback() {

            @Override
            public void onMapReady(GoogleMap googleMap) {
                Timber.d("Map is ready", new Object[0]);
                initMap(googleMap);
            }
        });

        // Tapping the address bar opens the autocomplete screen with request code 8236 and the
        // current address text. The hint is chosen by pickup versus drop-off and by the user's
        // gender, and the result arrives in onActivityResult.
        mAddressContainer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PlacesAutocompleteActivity.launchForResultWithValues(PlacePickerMapFragment.this,
                        8236,
                        isPickup,
                        mAddressTextView.getText().toString(),
                        getString(isPickup ?
                                (EvbeVia.appUser().isMale() ? R.string.join_ride_pickup_places_placeholder_male : R.string.join_ride_pickup_places_placeholder_female) :
                                (EvbeVia.appUser().isMale() ? R.string.join_ride_drop_off_places_placeholder_male : R.string.join_ride_drop_off_places_placeholder_female)));
            }
        });

        mAddressTextView.setText(location.getAddress());

        // Presses and releases on the map surface are forwarded to the callback if one is set.
        mapFragment.setTouchListener(new WorkaroundMapFragment.OnTouchListener() {
            @Override
            public void onTouch() {
                if ( callback != null) {
                    callback.onMapTouched();
                }
            }
        });
    }

    public void setCallback(PlacePickerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Drops any pending delayed lookup so it cannot run against a view that is being
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Timber.d("onActivityResult: request code=%d", requestCode);
        // 8236 must match the request code used when launching the autocomplete screen; canceled
        // results and other codes are ignored.
        if (requestCode == 8236 && resultCode == Activity.RESULT_OK) {
            final ExactLocation exactLocation = (ExactLocation) data.getExtras().get("BMLocation.KEY");
            if (exactLocation != null) {
                if (callback != null) {
                    callback.onLocationSelected(exactLocation);
                }

                // Once the map is ready, the camera moves at once. Before that, only location is
                // updated, and initMap centers on it later.
                if (map != null) {
                    moveCameraTo(exactLocation.getLongLocation());
                } else {
                    location = exactLocation.getLongLocation();
                }
            }
        }
    }

    /**
     * Jumps without animation to the given point at zoom level 15. It needs map to be set, so it
     * is called only when map is non-null or right after initMap stores it.
     */
    private void moveCameraTo(Location location) {
        // move camera
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLat(), location.getLng()), 15f);
        map.moveCamera(cameraUpdate);
    }

    private void initMap(GoogleMap googleMap) {
        // Stored first, since moveCameraTo and the delayed address update both read map.
        map = googleMap;
        map.getUiSettings().d(false);
        map.getUiSettings().b(true);
        map.getUiSettings().e(false);
        map.getUiSettings().c(true);
        map.getUiSettings().a(true);
        // move camera to the given location

        moveCameraTo(location);

        // set an OnCameraChange event (after 650ms)
        map.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {

            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                // restart the pending address update
                handler.removeCallbacksAndMessages(null);
                // Works as a debounce: with moves at 0 ms and 400 ms, the first pending run is
                // removed and the lookup runs once, at 1050 ms.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // update address
                        updateAddressFromMap();
                    }
                }, 650);
            }
        });
    }

    /**
     * Shows the spinner in place of the delete button, then reverse-geocodes the current camera
     * target. Both outcomes hide the spinner and show the button again.
     */
    private void updateAddressFromMap() {
        mProgressBar.setVisibility(View.VISIBLE);
        mDeleteAddressButton.setVisibility(View.INVISIBLE);
        GetAddressByCoordinatesUseCase.newInstance(logTag)
                .fetchAddress(map.getCameraPosition().target.latitude, map.getCameraPosition().target.longitude, new GetAddressByCoordinatesUseCase.Callback() {
                    @Override
                    public void onAddressFound(Address address) {
                        mProgressBar.setVisibility(View.GONE);
                        mDeleteAddressButton.setVisibility(View.VISIBLE);
                        if (address != null) {

                            // Every address line below the max index is followed by ", " and the
                            // last line is appended bare. With max index 2 the text is "A, B, C";
                            // with max index -1 (no lines) it stays empty.
                            String addressString = "";
                            for (int i = 0; i < address.getMaxAddressLineIndex(); i++) {
                                addressString += address.getAddressLine(i) + ", ";
                            }
                            if (address.getMaxAddressLineIndex() >= 0) {
                                addressString += address.getAddressLine(address.getMaxAddressLineIndex());
                            }

                            // refresh address text
                            mAddressTextView.setText(addressString);
                            if (callback != null)
                                callback.onLocationSelected(new ExactLocation(address));
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Logs and clears the spinner; the address text keeps its previous value.
                        Timber.e(throwable, "onUpdateFailure %s", throwable.getMessage());
                        mProgressBar.setVisibility(View.GONE);
                        mDeleteAddressButton.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Implemented by the host to learn of map touches and of each selected location, whether it
     * came from search or from panning.
     */
    public interface PlacePickerCallback {
        void onMapTouched();
        void onLocationSelected(ExactLocation location);
    }
}
