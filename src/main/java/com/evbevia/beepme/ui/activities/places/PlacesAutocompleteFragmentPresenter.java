/*
 * Drives the place search. It debounces typed text, queries Google Places autocomplete through a
 * GoogleApiClient, merges the predictions with stored history matches, and turns a chosen
 * prediction into a saved history location that goes back to the view. The fragment creates it in
 * onViewCreated and calls connectClient in onStart and disconnectClient in onStop. A Handler holds
 * the single waiting search, and pendingQuery keeps its text so that a search removed at
 * disconnect is posted again on reconnect. A connection failure, a disconnected client at query
 * time or a failed backend lookup shows a toast and closes the screen. A failed prediction query
 * only shows a toast and hides the loading indicator.
 */
package com.evbevia.beepme.ui.activities.places;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.evbevia.beepme.R;
import com.evbevia.beepme.data.places.network.entities.Place;
import com.evbevia.beepme.model.entities.database.ExactLocation;
import com.evbevia.beepme.model.entities.database.MyHistoryLocation;
import com.evbevia.beepme.model.useCases.GetGooglePlaceByIdUseCase;
import com.evbevia.beepme.ui.activities.BasePresenter;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.places.items.AbstractPlacesLocationItem;
import com.evbevia.beepme.ui.adapters.places.items.PlacesHistoryItem;
import com.evbevia.beepme.ui.adapters.places.items.PlacesPredictionItem;
import com.evbevia.beepme.ui.views.PlacesAutocompleteLayout;
import com.evbevia.beepme.util.DebugUtil;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataBufferUtils;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.AutocompletePredictionBuffer;
import com.google.android.gms.location.places.PlaceBuffer;
import com.google.android.gms.location.places.Places;

import java.util.ArrayList;

import retrofit2.Retrofit;

import timber.log.Timber;

public class PlacesAutocompleteFragmentPresenter extends BasePresenter {
    private static final String TAG = PlacesAutocompleteFragmentPresenter.class.getSimpleName();
    private final IPlacesAutoCompleteView view;
    /**
     * Created with the looper of the creating thread, so posted searches run on the thread that
     * built the presenter; the fragment builds it in onViewCreated.
     */
    private Handler handler = new Handler();
    private Context context;
    private GetGooglePlaceByIdUseCase placeByIdUseCase;
    private Retrofit retrofit;
    /**
     * Chooses, in resolveSelection, between the backend lookup through placeByIdUseCase and
     * getPlaceById on the GoogleApiClient.
     */
    private boolean useBackendPlaceLookup = true;
    private GoogleApiClient client;
    /**
     * Text of a search that is posted but has not run yet; cleared when it runs or when the input
     * becomes empty.
     */
    private String pendingQuery;

    private PlacesAutocompleteFragmentPresenter(PlacesAutocompleteFragment view, Retrofit retrofit, String logTag) {
        this.view = view;
        placeByIdUseCase = GetGooglePlaceByIdUseCase.create();
        context = view.getContext();
        this.retrofit = retrofit;
        // The client and the layout callbacks are set up in the constructor, so connectClient can
        // be called right after create.
        setUpClientAndCallbacks();
    }

    public static PlacesAutocompleteFragmentPresenter create(PlacesAutocompleteFragment view, Retrofit retrofit, String logTag) {
        return new PlacesAutocompleteFragmentPresenter(view, retrofit, logTag);
    }

    private void setUpClientAndCallbacks() {
        client = new GoogleApiClient.Builder(context)
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnected(Bundle bundle) {
                    }

                    @Override
                    public void onConnectionSuspended(int i) {
                    }
                })
                .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(ConnectionResult connectionResult) {
                        // Uses the connection result's own error message when it has one,
                        // otherwise the generic network error text.
                        Toast.makeText(context, connectionResult.getErrorMessage() != null ? connectionResult.getErrorMessage() : context.getString(R.string.toast_places_autocomplete_network_error), Toast.LENGTH_LONG).show();
                        Timber.e("Google autocomplete connection failed %s", DebugUtil.toDebugString(connectionResult));
                        // dismissOnFailure closes the screen only while the fragment is resumed.
                        view.dismissOnFailure();
                    }
                })
                .addApi(Places.GEO_DATA_API)
                .addApi(Places.PLACE_DETECTION_API)
                .build();

        view.setLayoutCallbacks(new PlacesAutocompleteLayout.PlacesAutocompleteCallbacks() {
            @Override
            public void onBackPressed() {
                view.cancelAndClose();
            }

            @Override
            public void onSearchTextChanged(String s) {
                Timber.d("onSearchInputChanged");
                // Any non-empty text starts the debounce; empty text cancels a waiting search and
                // shows history matched against the empty string.
                if (s.length() >= 1) {
                    scheduleSearch(s);
                } else {
                    handler.removeCallbacksAndMessages(null);
                    pendingQuery = null;
                    showHistoryMatches(s);
                }
            }
        });
    }

    private void showHistoryMatches(String text) {
        Timber.i("getAutocompleteFromHistoryOnly");
        MyHistoryLocation.List history = MyHistoryLocation.getAllFromDB();
        view.showResults(text, null, history.getByCriteria(text));
    }

    private void scheduleSearch(final String query) {
        // Debounce typing: only the last input within 650 ms triggers a query
        handler.removeCallbacksAndMessages(null);
        // Every earlier posted runnable has just been removed, so typing "c", "ca" and "caf" less
        // than 650 ms apart leaves only the "caf" query, which runs 650 ms after the last change.
        pendingQuery = query;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Cleared before the query runs, so a later reconnect does not repeat a search
                // that has already run.
                pendingQuery = null;
                runAutocompleteQuery(query);
            }
        }, 650);
    }

    private void runAutocompleteQuery(final CharSequence query) {
        // A client that is not connected at query time is treated as fatal: the screen closes
        // instead of retrying.
        if (client.isConnected()) {
            view.showLoading();

            // Submit the query to the autocomplete API and retrieve a PendingResult that will
            // contain the results when the query completes.
            Timber.i("Starting autocomplete query for: %s", query);

            // No bounds and no filter are passed, so the predictions are not limited by area or
            // type.
            Places.GeoDataApi.getAutocompletePredictions(client, query.toString(), null, null)
                    .setResultCallback(new ResultCallback<AutocompletePredictionBuffer>() {
                        @Override
                        public void onResult(AutocompletePredictionBuffer autocompletePredictions) {
                            // Confirm that the query completed successfully
                            final Status status = autocompletePredictions.getStatus();
                            if (!status.isSuccess()) {
                                Timber.e("Error getting autocomplete prediction API call: %s, %s", status.toString(), DebugUtil.toDebugString(status));
                                Toast.makeText(context, context.getString(R.string.toast_places_autocomplete_network_error), Toast.LENGTH_SHORT).show();
                                // The buffer must be released here; the success branch closes it
                                // through freezeAndClose instead.
                                autocompletePredictions.release();
                                view.hideLoading();
                            } else {
                                // Copy the results into our own data structure.
                                Timber.i("Query completed. Received %d predictions.", autocompletePredictions.getCount());

                                // Copies every prediction into frozen objects and closes the
                                // buffer, so the list stays usable after the buffer is gone.
                                ArrayList<AutocompletePrediction> autocompletePredictionsArray = DataBufferUtils.freezeAndClose(autocompletePredictions);
                                Timber.d("Got %d predictions", autocompletePredictionsArray.size());

                                // History is read again from the database for each result and
                                // matched against the same query text.
                                MyHistoryLocation.List history = MyHistoryLocation.getAllFromDB();
                                view.showResults(query.toString(), autocompletePredictionsArray, history.getByCriteria(query.toString()));
                            }
                        }
                    });
        } else {
            Toast.makeText(context, context.getString(R.string.toast_places_autocomplete_network_error), Toast.LENGTH_LONG).show();
            view.dismissOnFailure();
        }
    }

    public void onItemSelected(IMultipleAdapterItem selectedItem) {
        // Items of other kinds are ignored, so tapping them does nothing.
        if (selectedItem instanceof AbstractPlacesLocationItem) {
            if (selectedItem instanceof PlacesPredictionItem) {
                view.showProgress();
                PlacesPredictionItem predictionItem = PlacesPredictionItem.class.cast(selectedItem);

                // The prediction's full text is saved with the place as its search text.
                resolveSelection(predictionItem.getPlaceId(), predictionItem.getFullText());
            } else if (selectedItem instanceof PlacesHistoryItem) {
                PlacesHistoryItem historyItem = PlacesHistoryItem.class.cast(selectedItem);
                // History items already hold their location, so they return with no network lookup
                // and no progress indicator.
                view.returnSelectedLocation(historyItem.getLocation().toExactLocation());
            }
        }
    }

    private void resolveSelection(final String placeId, final String searchText) {
        if (useBackendPlaceLookup) {
            // On success the place is saved as a history entry with the prediction text and then
            // returned; on failure a toast is shown and the screen closes.
            placeByIdUseCase.fetchPlaceById(retrofit, placeId, new GetGooglePlaceByIdUseCase.Callback() {
                @Override
                public void onPlaceLoaded(Place place) {
                    Timber.d("getPlaceById: onPlaceSuccess");
                    MyHistoryLocation location = MyHistoryLocation.newInstance(place, searchText);
                    location.save();
                    view.returnSelectedLocation(ExactLocation.newInstance(location));
                }

                @Override
                public void onFailure() {
                    Timber.d("getPlaceById: onPlaceFailure");
                    Toast.makeText(context, context.getString(R.string.toast_places_autocomplete_network_error), Toast.LENGTH_LONG).show();
                    view.dismissOnFailure();
                }
            });
        } else {
            Places.GeoDataApi.getPlaceById(client, placeId)
                    .setResultCallback(new ResultCallback<PlaceBuffer>() {
                        @Override
                        public void onResult(PlaceBuffer places) {
                            // A failed status or an empty buffer returns nothing to the view; the
                            // buffer is released in both cases below.
                            if (!places.getStatus().isSuccess() || places.getCount() <= 0) {
                                Timber.d("Place not found");
                            } else {
                                Timber.d("Got %d places by id %s", places.getCount(), placeId);
                                // Only the first place in the buffer is used.
                                final com.google.android.gms.location.places.Place place = places.get(0);
                                MyHistoryLocation location = MyHistoryLocation.newInstance(place, searchText);
                                location.save();
                                Timber.d("place: types=%s, name=%s, address=%s, latlng=%s",
                                        place.getPlaceTypes(),
                                        place.getName(),
                                        place.getAddress(),
                                        place.getLatLng().toString());
                                view.returnSelectedLocation(ExactLocation.newInstance(location));
                            }
                            // Released after the place's data has been copied into the saved
                            // location.
                            places.release();
                        }
                    });
        }
    }

    public void connectClient() {
        if (client != null) {
            client.connect();
            // A search that was waiting when disconnectClient removed it is posted again with a
            // fresh 650 ms delay.
            if (pendingQuery != null) {
                scheduleSearch(pendingQuery);
            }
        }
    }

    public void disconnectClient() {
        // Removes any waiting search but leaves pendingQuery set, so connectClient can post it
        // again.
        handler.removeCallbacksAndMessages(null);
        // Disconnects only a client that is connected or still connecting.
        if (client != null && (client.isConnected() || client.isConnecting())) {
            client.disconnect();
        }
    }
}
