/*
 * Loads a master route from the backend, either directly by its server id or through a parent
 * route that contains it, and converts the response into the MasterRoute model. Both fetch methods
 * use the same Retrofit interface, the same threading (io for the call, main thread for results)
 * and the same three retries. Both report through the shared Callback. The direct fetch saves the
 * converted route before handing it over. The parent-route fetch only converts it and returns it.
 */
package com.evbevia.beepme.model.useCases;

import com.evbevia.beepme.data.network.responses.BMGetMasterRouteResponse;
import com.evbevia.beepme.data.network.responses.BMGetParentRoutesResponse;
import com.evbevia.beepme.model.entities.database.MasterRoute;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class GetMasterRouteUseCase extends BaseUseCase {

    public static GetMasterRouteUseCase create(String tagPrefix) {
        return new GetMasterRouteUseCase(tagPrefix);
    }

    private GetMasterRouteUseCase(String tagPrefix) {
        super(tagPrefix + ".GetMasterRouteUseCase");
    }

    /**
     * Shared by both fetch methods. onFailure carries no cause; the error is only logged.
     */
    public interface Callback {
        void onRouteLoaded(MasterRoute masterRoute);

        void onFailure();
    }

    public void fetchMasterRoute(Retrofit retrofit, String masterRouteServerId, final Callback callback) {
        // The id fills the {id} path segment, so "42" requests api/v4/master_route/42 relative to
        // the Retrofit base URL. After an error the request is resubscribed up to three more times
        // before onFailure runs.
        retrofit.create(GetMasterRouteInterface.class).getMasterRoute(masterRouteServerId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .retry(3L)
                .subscribe(new Subscriber<BMGetMasterRouteResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "onError: %s", e.getMessage());
                        callback.onFailure();
                    }

                    @Override
                    public void onNext(BMGetMasterRouteResponse masterRouteResponse) {
                        handleResponse(masterRouteResponse);
                    }

                    // The route is converted and saved before the callback runs, so code in
                    // onRouteLoaded can expect it to be stored already.
                    protected void handleResponse(BMGetMasterRouteResponse response) {
                        Timber.d("success");
                        MasterRoute masterRoute = MasterRoute.convert(response.getMasterRoute());
                        masterRoute.save();
                        callback.onRouteLoaded(masterRoute);
                    }
                });
    }

    public void fetchMasterRouteByParentRoute(Retrofit retrofit, String parentRouteServerId, final Callback callback) {
        // The parent route id fills the {id} segment of api/v4/parent_route/{id}, with the same
        // scheduling and retry as the direct fetch.
        retrofit.create(GetMasterRouteInterface.class).getMasterRouteByParentRoute(parentRouteServerId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .retry(3L)
                .subscribe(new Subscriber<BMGetParentRoutesResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "onError: %s", e.getMessage());
                        callback.onFailure();
                    }

                    @Override
                    public void onNext(BMGetParentRoutesResponse masterRouteResponse) {
                        handleParentRouteResponse(masterRouteResponse);
                    }

                    // The master route is read from inside the parent route and converted. Unlike
                    // handleResponse, this path does not save it.
                    protected void handleParentRouteResponse(BMGetParentRoutesResponse response) {
                        Timber.d("success");
                        MasterRoute masterRoute = MasterRoute.convert(response.getParentRoute().getMasterRoute());
                        callback.onRouteLoaded(masterRoute);
                    }
                });
    }

    /**
     * Both endpoints take their id as a path segment. The parent route endpoint returns a wrapper
     * whose parent route carries the master route.
     */
    interface GetMasterRouteInterface {
        @GET("api/v4/master_route/{id}")
        Observable<BMGetMasterRouteResponse> getMasterRoute(@Path("id") String masterRouteServerId);

        @GET("api/v4/parent_route/{id}")
        Observable<BMGetParentRoutesResponse> getMasterRouteByParentRoute(@Path("id") String parentRouteServerId);
    }
}
