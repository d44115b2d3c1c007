/*
 * Fetches a Google account's profile with an access token and reports the outcome to a Callback on
 * the Android main thread. fetchUserInfo builds the client from the given Retrofit instance, runs
 * the request on the io scheduler, and sorts the outcome three ways. A request that still fails
 * after its retries goes to onNetworkFailure. A reply carrying an error object goes to
 * onUserInfoFailure. Any other reply is turned into a SocialNetwork built with the same token.
 */
package com.evbevia.beepme.model.useCases;

import com.evbevia.beepme.data.network.responses.GoogleUserInfoResponse;
import com.evbevia.beepme.model.entities.database.SocialNetwork;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class GoogleGetUserInfoUseCase extends BaseUseCase {

    private static final String TAG = GoogleGetUserInfoUseCase.class.getSimpleName();

//////////////////////////////////////////////////////////////////////////////////////////// CALLBACK

    public interface Callback {

        void onUserInfoReceived(SocialNetwork socialNetwork);

        void onNetworkFailure();

        void onUserInfoFailure();

    }

//////////////////////////////////////////////////////////////////////////////////////// CONSTRUCTORS

    public static GoogleGetUserInfoUseCase create() {
        return new GoogleGetUserInfoUseCase();
    }

    private GoogleGetUserInfoUseCase() {
        super(TAG);
    }

//////////////////////////////////////////////////////////////////////////////// USER INFO FETCHING

    public void fetchUserInfo(Retrofit retofit, String accessToken, Callback callback) {
        // The token is sent as the access_token query parameter next to alt=json, and retry(3L)
        // resubscribes up to three times on error, so up to four requests are made before onError
        // runs.
        retofit.create(GoogleGetUserInfoInterface.class)
            .getUserInfo("json", accessToken)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .retry(3L)
            .subscribe(new Subscriber<GoogleUserInfoResponse>() {

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    Timber.e(e, "onError: %s", e.getMessage());

                    callback.onNetworkFailure();
                }

                @Override
                public void onNext(GoogleUserInfoResponse googleUserInfoResponse) {
                    handleResponse(googleUserInfoResponse);
                }

                private void handleResponse(final GoogleUserInfoResponse response) {
                    Timber.d("success");

                    // A reply with a non-null error is treated as a failure even though the HTTP
                    // call succeeded; its message and code go only to the log.
                    if (response.error != null) {
                        Timber.e(new Exception("GoogleGetUserInfoUseCase failed: " + response.error.message + "(" + response.error.errorCode + ")"), TAG);
                        callback.onUserInfoFailure();
                    } else {
                        // The same access token that was sent is handed to getSocialNetwork, so
                        // the result is built from the reply plus that token.
                        callback.onUserInfoReceived(response.getSocialNetwork(accessToken));
                    }
                }

            });
    }

/////////////////////////////////////////////////////////////////////////////// RETROFIT INTERFACE

    interface GoogleGetUserInfoInterface {
        /**
         * With no leading slash, this path is resolved relative to the Retrofit base URL.
         */
        @GET("v1/userinfo")
        Observable<GoogleUserInfoResponse> getUserInfo(@Query("alt") String alt, @Query("access_token") String accessToken);
    }


}
