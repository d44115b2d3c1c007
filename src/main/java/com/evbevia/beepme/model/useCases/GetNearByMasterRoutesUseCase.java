/*
 * Loads lists of master routes from the backend and converts each response into a
 * MasterRoute.List. One lookup finds the routes near a latitude and longitude pair; the other
 * finds the popular routes for a country code. Both methods build a service proxy from the
 * Retrofit instance they are given and run the request on the io scheduler. Both resubscribe up to
 * three more times after an error and deliver to the shared Callback on the main thread. The
 * converted routes are handed over without being saved here.
 */
package com.evbevia.beepme.model.useCases;

import com.evbevia.beepme.data.network.responses.BMGetNearByMasterRoutesResponse;
import com.evbevia.beepme.model.entities.database.MasterRoute;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class GetNearByMasterRoutesUseCase extends BaseUseCase {

    public static GetNearByMasterRoutesUseCase create(String tagPrefix) {
        return new GetNearByMasterRoutesUseCase(tagPrefix);
    }

    /**
     * The name passed to the base class is the caller's prefix followed by
     * ".GetNearByMasterRoutesUseCase".
     */
    private GetNearByMasterRoutesUseCase(String tagPrefix) {
        super(tagPrefix + ".GetNearByMasterRoutesUseCase");
    }

    /**
     * Shared by both lookups. onFailure carries no cause, because the error is only logged.
     */
    public interface Callback {
        void onRoutesLoaded(MasterRoute.List masterRoutes);

        void onFailure();
    }

    /**
     * Latitude and longitude are strings placed into path segments. For example, "52.5" and "13.4"
     * request api/v4/coordinates/52.5/13.4/master_routes relative to the Retrofit base URL.
     */
    public void fetchNearByRoutesByCoordinates(Retrofit retrofit, String latitude, String longitude, final Callback callback) {
        retrofit.create(GetNearByMasterRoutesInterface.class).getMasterRoutesByCoordinates(latitude, longitude)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .retry(3L)
                .subscribe(new Subscriber<BMGetNearByMasterRoutesResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "onError: %s", e.getMessage());
                        callback.onFailure();
                    }

                    @Override
                    public void onNext(BMGetNearByMasterRoutesResponse response) {
                        handleResponse(response);
                    }

                    // The whole route list from the response is converted in one step and passed
                    // to the callback without being saved.
                    protected void handleResponse(BMGetNearByMasterRoutesResponse response) {
                        Timber.d("success");
                        callback.onRoutesLoaded(MasterRoute.List.convert(response.getMasterRoutes()));
                    }
                });
    }

    /**
     * The country code is sent as the country query parameter. For example, "DE" requests
     * api/v4/master_routes/popular?country=DE.
     */
    public void fetchNearByRoutesByCountry(Retrofit retrofit, String countryCode, final Callback callback) {
        retrofit.create(GetNearByMasterRoutesInterface.class).getMasterRoutesByCountry(countryCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .retry(3L)
                .subscribe(new Subscriber<BMGetNearByMasterRoutesResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "onError: %s", e.getMessage());
                        callback.onFailure();
                    }

                    @Override
                    public void onNext(BMGetNearByMasterRoutesResponse response) {
                        handleResponse(response);
                    }

                    // Handled the same way as the coordinate lookup: the list is converted and
                    // passed on directly.
                    protected void handleResponse(BMGetNearByMasterRoutesResponse response) {
                        Timber.d("success");
                        callback.onRoutesLoaded(MasterRoute.List.convert(response.getMasterRoutes()));
                    }
                });
    }

    /**
     * The coordinate lookup puts its values into the path, while the country lookup uses a query
     * parameter. Both return the same response type.
     */
    interface GetNearByMasterRoutesInterface {
        @GET("api/v4/coordinates/{lat}/{lng}/master_routes")
        Observable<BMGetNearByMasterRoutesResponse> getMasterRoutesByCoordinates(@Path("lat") String latitude, @Path("lng") String longitude);

        @GET("api/v4/master_routes/popular")
        Observable<BMGetNearByMasterRoutesResponse> getMasterRoutesByCountry(@Query("country") String countryCode);
    }
}
