/*
 * Sends a user master route's notification level to the server and reports the outcome through an
 * optional Callback. updateRoute converts the route to its network form and posts it on the io
 * scheduler, with results on the Android main thread. The reply body is not read, and both result
 * paths skip the callback when it is null.
 */
package com.evbevia.beepme.model.useCases;

import com.evbevia.beepme.data.entities.BMUserMasterRoute;
import com.evbevia.beepme.data.network.responses.BMUserMasterRouteResponse;
import com.evbevia.beepme.model.entities.database.UserMasterRoute;

import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class UpdateRouteNotificationUseCase extends BaseUseCase {

    private static final String TAG = UpdateRouteNotificationUseCase.class.getSimpleName();

    private UpdateRouteNotificationUseCase(String classTag) {
        super(classTag + "." + TAG);
    }

    public static UpdateRouteNotificationUseCase create(String classTag) {
        // The class name is added twice: here with an underscore and again in the constructor with
        // a dot. For example "Map" becomes
        // "Map_UpdateRouteNotificationUseCase.UpdateRouteNotificationUseCase".
        return new UpdateRouteNotificationUseCase(classTag + "_" + TAG);
    }

    public void updateRoute(Retrofit retrofit, final UserMasterRoute route, final Callback callback) {
        // route must be non-null, because its id and level are read here before any request is
        // made.
        Timber.i("Update route - %s, with notification level - %s", route.getId(), route.getNotificationLevel());
        UpdateUserMasterRouteOnServerInterface retrofitInterface = retrofit.create(UpdateUserMasterRouteOnServerInterface.class);

        // The whole route is converted and sent, not only its level, and retry(3L) allows up to
        // four attempts.
        retrofitInterface.update(route.toBMUserMasterRoute())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .retry(3L)
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "onError: %s", e.getMessage());
                        // With a null callback a failure is only logged.
                        if (callback != null) {
                            callback.onError();
                        }

                    }

                    @Override
                    public void onNext(Object o) {
                        onResponse((BMUserMasterRouteResponse) o);
                    }

                    private void onResponse(BMUserMasterRouteResponse response) {
                        Timber.d("success", new Object[0]);
                        if (callback != null) {
                            callback.onSuccess();
                        }


                    }
                });

    }

    public interface Callback {
        void onSuccess();
        void onError();
    }

    interface UpdateUserMasterRouteOnServerInterface {
        /**
         * The leading slash makes Retrofit resolve this path from the host root rather than under
         * the base URL's path.
         */
        @POST("/api/v4/user_master_route_notification_level")
        Observable<BMUserMasterRouteResponse> update(@Body BMUserMasterRoute bmUserMasterRoute);
    }
}
