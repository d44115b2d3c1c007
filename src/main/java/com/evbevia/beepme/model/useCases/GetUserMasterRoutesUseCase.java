/*
 * Fetches the app user's master routes and hands them to a callback as a UserMasterRoute.List.
 * fetchMasterRoutes builds the request with the app user's id and runs it on an I/O thread. On the
 * main thread it converts the response's route list before calling onSuccess. After three failed
 * retries the error is logged and passed to onError. Every request also asks for
 * users_preview=true.
 */
package com.evbevia.beepme.model.useCases;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.network.responses.BMUserMasterRouteResponse;
import com.evbevia.beepme.model.entities.database.UserMasterRoute;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class GetUserMasterRoutesUseCase extends BaseUseCase {

    public static GetUserMasterRoutesUseCase create(String networkTag) {
        return new GetUserMasterRoutesUseCase(networkTag);
    }

    private GetUserMasterRoutesUseCase(String networkTag) {
        // The tag passed up is the caller's tag with a fixed suffix, so "main" becomes
        // "main.GetUserMasterRoutesUseCase".
        super(networkTag + ".GetUserMasterRoutesUseCase");
    }

    /**
     * Fetches master routes for the app user only. The id always comes from EvbeVia.appUser(),
     * which must be set before calling.
     */
    public void fetchMasterRoutes(Retrofit retrofit, final Callback callback) {
        GetUserMasterRoutesInterface request = retrofit.create(GetUserMasterRoutesInterface.class);

        // The app user id is read once, when the request is built; retries resubscribe to that
        // same request and do not read the id again.
        request.getUserMasterRoutes(EvbeVia.appUser().getBeepMeId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .retry(3L)
                .subscribe(new Subscriber<BMUserMasterRouteResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "onError: %s", e.getMessage());
                        callback.onError(e);
                    }

                    @Override
                    public void onNext(BMUserMasterRouteResponse bmUserMasterRouteResponse) {
                        deliverMasterRoutes(bmUserMasterRouteResponse);
                    }

                    public void deliverMasterRoutes(final BMUserMasterRouteResponse bmUserMasterRouteResponse) {
                        Timber.d("success");
                        // The route list is converted in full, and only that converted list
                        // reaches the callback, not the rest of the response.
                        callback.onSuccess(UserMasterRoute.List.convert(bmUserMasterRouteResponse.getBMUserMasterRoutes()));

                    }
                });
    }

    public interface Callback {
        void onSuccess(UserMasterRoute.List masterRoutes);
        void onError(Throwable t);
    }

    interface GetUserMasterRoutesInterface {
        /**
         * The fixed users_preview=true query is part of the relative URL, so Retrofit sends it on
         * every call alongside the user id in the path.
         */
        @GET("api/v4/user/{user_id}/master_routes?users_preview=true")
        Observable<BMUserMasterRouteResponse> getUserMasterRoutes(@Path("user_id") String userId);
    }

}
