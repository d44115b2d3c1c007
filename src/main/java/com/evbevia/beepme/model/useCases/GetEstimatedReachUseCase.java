/*
 * Asks the server for the estimated reach of a route between two points and hands a converted
 * RouteEstimatedReach to a Callback on the main thread. loadEstimatedReach builds a query map from
 * the app user's id, the two points' coordinates and an optional user master route id. It runs the
 * request on the io scheduler and retries up to three times after an error. On final failure the
 * callback is told only that the load failed.
 */
package com.evbevia.beepme.model.useCases;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.network.responses.BMEstimatedReachResponse;
import com.evbevia.beepme.model.entities.RouteEstimatedReach;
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

/**
 * Asks the server how many route users and route partners a post on the given route would reach.
 */
public class GetEstimatedReachUseCase extends BaseUseCase {

    /**
     * caller is passed unchanged to the base class.
     */
    public static GetEstimatedReachUseCase create(String caller) {
        return new GetEstimatedReachUseCase(caller);
    }

    private GetEstimatedReachUseCase(String caller) {
        super(caller);
    }

    /**
     * The user master route id is sent only when there is one.
     */
    public void loadEstimatedReach(Retrofit retrofit, Location origin, Location destination, String userMasterRouteId, final Callback callback) {
        requireCallback(callback);
        Map<String, String> params = new HashMap<>();
        params.put("user_id", EvbeVia.appUser().getBeepMeId());
        // Each coordinate is turned into text with String.valueOf, so a null origin or destination
        // throws here, before any request is made.
        params.put("a_lat", String.valueOf(origin.getLat()));
        params.put("a_lng", String.valueOf(origin.getLng()));
        params.put("b_lat", String.valueOf(destination.getLat()));
        params.put("b_lng", String.valueOf(destination.getLng()));
        if (userMasterRouteId != null) {
            params.put("umr_id", userMasterRouteId);
        }

        // The request runs on io and the callback on the main thread; retry(3L) allows up to four
        // attempts before onError.
        retrofit.create(GetEstimatedReachInterface.class).getEstimatedReach(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .retry(3L)
                .subscribe(new Subscriber<BMEstimatedReachResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "onError: %s", e.getMessage());
                        // The throwable is only logged, because the failure callback takes no
                        // argument.
                        callback.onEstimatedReachFailure();
                    }

                    @Override
                    public void onNext(BMEstimatedReachResponse response) {
                        Timber.d("success");
                        // The whole response is converted, on the main thread, since observeOn
                        // comes before subscribe.
                        callback.onEstimatedReachSuccess(RouteEstimatedReach.convert(response));
                    }
                });
    }

    public interface Callback {
        void onEstimatedReachSuccess(RouteEstimatedReach routeEstimatedReach);
        void onEstimatedReachFailure();
    }

    interface GetEstimatedReachInterface {
        /**
         * All query parameters come from the map, so only the keys put above are sent.
         */
        @GET("api/v4/estimated_reach")
        Observable<BMEstimatedReachResponse> getEstimatedReach(@QueryMap Map<String, String> params);
    }
}
