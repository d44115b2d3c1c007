/*
 * Looks up one Google place by its place id through the place details endpoint and hands the
 * result to a caller-supplied callback on the Android main thread. fetchPlaceById builds the query
 * parameters, creates a service proxy for the nested interface from the Retrofit instance it is
 * given, and subscribes to the resulting Observable. The subscriber turns each response into
 * either onPlaceLoaded or onFailure. Nothing is kept between calls, so each request is
 * independent.
 */
package com.evbevia.beepme.model.useCases;

import com.evbevia.beepme.app.AppLocale;
import com.evbevia.beepme.data.places.network.entities.Place;
import com.evbevia.beepme.data.places.network.entities.results.GeoCoderResult;
import com.evbevia.beepme.util.DebugUtil;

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

public class GetGooglePlaceByIdUseCase extends BaseUseCase {

    private static final String logTag = GetGooglePlaceByIdUseCase.class.getSimpleName();

    /**
     * Static factory; the constructor is private, so this is the only way to obtain an instance.
     */
    public static GetGooglePlaceByIdUseCase create() {
        return new GetGooglePlaceByIdUseCase();
    }

    private GetGooglePlaceByIdUseCase() {
        super(logTag);
    }

    /**
     * Both methods are invoked on the main thread, because the request observes on
     * AndroidSchedulers.mainThread().
     */
    public interface Callback {
        void onPlaceLoaded(Place place);
        void onFailure();
    }

    public void fetchPlaceById(Retrofit googleMapsRetrofit, final String googlePlaceId, final Callback callback) {
        // Get place
        final String country = AppLocale.getBeepMeLocale().getLocale().getLanguage();
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("key", "YOUR_GOOGLE_PLACES_API_KEY");
        queryMap.put("placeid", googlePlaceId);
        queryMap.put("sensor", "false");
        queryMap.put("language", country);

        // The request runs on the io scheduler and results arrive on the main thread. retry(3)
        // resubscribes after an error up to three more times, so onError reaches the callback only
        // after four failed attempts.
        googleMapsRetrofit.create(GetGooglePlaceByIdInterface.class).details(queryMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .retry(3L)
                .subscribe(new Subscriber<GeoCoderResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "onError: %s", e.getMessage());
                        callback.onFailure();
                    }

                    @Override
                    public void onNext(final GeoCoderResult geoCoderResult) {
                        Timber.d("success");
                        if (geoCoderResult != null) {
                            Timber.i("GoogleDetailsByPlaceIdRequest Success. %s", geoCoderResult.toString());
                        }

                        // A result is used only when it is non-null, reports OK and is not empty.
                        // Anything else, including a null body, goes to onFailure without an
                        // exception.
                        if (geoCoderResult != null && geoCoderResult.isOkay() && !geoCoderResult.isEmpty()) {

                            Timber.i("GoogleDetailsByPlaceIdRequest Success. %s", geoCoderResult);
                            callback.onPlaceLoaded(geoCoderResult.getPlace());

                        } else {
                            Timber.e(new Exception("GoogleDetailsByPlaceIdRequest"), "GoogleDetailsByPlaceIdRequest Fail : geoCoderResult=%s", geoCoderResult != null ? DebugUtil.toDebugString(geoCoderResult) : "null");
                            callback.onFailure();
                        }
                    }
                });
    }

    interface GetGooglePlaceByIdInterface {
        @GET("place/details/json")
        Observable<GeoCoderResult> details(@QueryMap Map<String, String> options);
    }
}
