/*
 * Requests a route between two locations from a directions endpoint and hands the parsed result to
 * a callback. fetchDirections builds the query map and lets Retrofit turn the nested interface
 * into a request. It runs that request on an I/O thread and delivers the outcome on the Android
 * main thread through the anonymous subscriber. Success reaches onSuccess, and a failure that
 * survives the retries reaches onFailure.
 */
package com.evbevia.beepme.model.useCases;

import com.evbevia.beepme.data.places.network.entities.results.GoogleDirectionsResult;
import com.evbevia.beepme.model.entities.database.Location;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class GetRouteDirectionsPointsUseCase extends BaseUseCase {

    /**
     * Static factory; outside the class it is the only way to get an instance, since the
     * constructor is private, and it passes the tag up unchanged.
     */
    public static GetRouteDirectionsPointsUseCase create(String networkTag) {
        return new GetRouteDirectionsPointsUseCase(networkTag);
    }

    private GetRouteDirectionsPointsUseCase(String networkTag) {
        super(networkTag);
    }

    public void fetchDirections(Retrofit retrofit, Location origin, Location destination, final Callback callback) {
        Map<String, String> params = new HashMap<>();
        // Coordinates are joined as "lat,lng" by string concatenation, so a location at 40.4 and
        // -3.7 sends origin=40.4,-3.7 in whatever text form getLat and getLng produce.
        params.put("origin", origin.getLat() + "," + origin.getLng());
        params.put("destination", destination.getLat() + "," + destination.getLng());
        // These fixed options go out with every request, alongside origin and destination.
        params.put("sensor", "false");
        params.put("units", "metric");

        GetRouteDirectionsPointsInterface request = retrofit.create(GetRouteDirectionsPointsInterface.class);
        // subscribeOn runs the request on the I/O scheduler and observeOn moves the callbacks to
        // the main thread. retry(3) resubscribes after an error up to three times, so onFailure is
        // reached only after four failed attempts.
        request.getDirections(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .retry(3L)
                .subscribe(new Subscriber<GoogleDirectionsResult>() {
           @Override
           public void onCompleted() {

           }

           @Override
           public void onError(Throwable e) {
               Timber.e(e, "onError: %s", e.getMessage());
               // The throwable is only logged; the callback gets no detail about why the request
               // failed.
               callback.onFailure();
           }

           @Override
           public void onNext(GoogleDirectionsResult googleDirectionsResult) {
               onDirections(googleDirectionsResult);
           }

           public void onDirections(GoogleDirectionsResult result) {
               Timber.d("success");
               callback.onSuccess(result);
           }
       });
    }

    public interface Callback {
        void onSuccess(GoogleDirectionsResult directions);
        void onFailure();
    }

    /**
     * The relative path is resolved against the base URL of the Retrofit instance passed to
     * fetchDirections, and each map entry becomes a query parameter.
     */
    interface GetRouteDirectionsPointsInterface {
        @GET("directions/json")
        Observable<GoogleDirectionsResult> getDirections(@QueryMap Map<String, String> params);
    }
}
