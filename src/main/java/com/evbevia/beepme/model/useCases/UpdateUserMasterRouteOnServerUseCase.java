/*
 * Pushes one of the user's master routes, including its notification level, to the server and
 * reports the outcome. The route is converted to its network form and posted on the io scheduler,
 * with results observed on the Android main thread. The request is retried up to three times on
 * error. The callback may be null, and both callback calls are guarded, so a caller can fire the
 * update without listening.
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

public class UpdateUserMasterRouteOnServerUseCase extends BaseUseCase
{
    /**
     * The simple class name, used twice when building the logger tag.
     */
    private static final String tag = UpdateUserMasterRouteOnServerUseCase.class.getSimpleName();

    private UpdateUserMasterRouteOnServerUseCase(String from)
    {
        super(from + "." + tag);
    }

    public static UpdateUserMasterRouteOnServerUseCase create(String from)
    {
        // The name is appended here and again in the constructor, so "Map" yields the tag
        // "Map_UpdateUserMasterRouteOnServerUseCase.UpdateUserMasterRouteOnServerUseCase".
        return new UpdateUserMasterRouteOnServerUseCase(from + "_" + tag);
    }

    public void updateUserMasterRoute(Retrofit apiService, UserMasterRoute masterRoutes, final Callback callback)
    {
        // Logs the route id and notification level before sending, so each request can be matched
        // to its route in the logs.
        Timber.i("Update user master route - %s, with notification level - %s", masterRoutes.getId(), masterRoutes.getNotificationLevel());

        apiService.create(UpdateUserMasterRouteOnServerInterface.class)
                .update(masterRoutes.toBMUserMasterRoute())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .retry(3L)
                .subscribe(new Subscriber<BMUserMasterRouteResponse>()
                {
                    @Override
                    public void onCompleted()
                    {

                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        Timber.e(e, "onError: %s", e.getMessage());

                        // A null callback means fire-and-forget; the failure is still logged
                        // above.
                        if (null != callback)
                        {
                            callback.onFailure();
                        }
                    }

                    @Override
                    public void onNext(BMUserMasterRouteResponse response)
                    {
                        onResponse(response);
                    }

                    public void onResponse(BMUserMasterRouteResponse response)
                    {
                        Timber.d("success", new Object[0]);

                        // The response body is not read; receiving any response counts as success.
                        if (null != callback)
                        {
                            callback.onSuccess();
                        }
                    }
                });
    }


    public interface  Callback
    {
        void onSuccess();
        void onFailure();
    }

    interface UpdateUserMasterRouteOnServerInterface
    {
        /**
         * The leading slash makes Retrofit resolve this path from the host root of the base URL,
         * dropping any path segment the base URL carries, unlike the relative paths that have no
         * slash.
         */
        @POST("/api/v4/user_master_route")
        Observable<BMUserMasterRouteResponse> update(@Body BMUserMasterRoute master_route);
    }
}
