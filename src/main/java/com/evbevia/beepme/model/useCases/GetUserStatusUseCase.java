/*
 * Fetches the app user's status and passes the response's UserStatus object to a callback.
 * fetchUserStatus builds the request from EvbeVia.appUser()'s id, runs it on an I/O thread with up
 * to three retries and delivers the result on the main thread. The status is handed over as the
 * network response type, not converted into a model entity. Failures are logged and reported
 * through onFailure without the throwable.
 */
package com.evbevia.beepme.model.useCases;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.network.responses.BMGetUserStatusResponse;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class GetUserStatusUseCase extends BaseUseCase {

    public static GetUserStatusUseCase create(String networkTag) {
        return new GetUserStatusUseCase(networkTag);
    }

    private GetUserStatusUseCase(String networkTag) {
        // The tag passed up is the caller's tag with a fixed suffix, so "main" becomes
        // "main.GetUserStatusUseCase".
        super(networkTag + ".GetUserStatusUseCase");
    }

    /**
     * Fetches the status of the app user only. The id comes from EvbeVia.appUser(), which must
     * be set before calling.
     */
    public void fetchUserStatus(Retrofit retrofit, final Callback callback) {
        GetUserStatusInterface request = retrofit.create(GetUserStatusInterface.class);

        request.getUserStatus(EvbeVia.appUser().getBeepMeId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .retry(3L)
                .subscribe(new Subscriber<BMGetUserStatusResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "onError: %s", e.getMessage());
                        // The throwable stays in the log; onFailure takes no argument, so the
                        // caller cannot tell one kind of error from another.
                        callback.onFailure();
                    }

                    @Override
                    public void onNext(BMGetUserStatusResponse bmGetUserStatusResponse) {
                        deliverStatus(bmGetUserStatusResponse);
                    }

                    public void deliverStatus(final BMGetUserStatusResponse bmGetUserStatusResponse) {
                        Timber.d("success");
                        // The nested UserStatus object is passed on as is, so callers depend on
                        // the network response type.
                        callback.onSuccess(bmGetUserStatusResponse.getUserStatus());

                    }
                });
    }

    public interface Callback {
        void onSuccess(BMGetUserStatusResponse.UserStatus status);
        void onFailure();
    }

    interface GetUserStatusInterface {
        /**
         * The relative path is resolved against the base URL of the passed Retrofit instance.
         */
        @GET("api/v4/user_status/{id}")
        Observable<BMGetUserStatusResponse> getUserStatus(@Path("id") String userId);
    }


}
