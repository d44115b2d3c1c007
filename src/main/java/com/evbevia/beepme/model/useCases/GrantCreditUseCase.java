/*
 * Asks the server to grant credit to the current app user and reports the new balance.
 * grantCredit2 posts to the user's grant_credit endpoint on the io scheduler and delivers results
 * on the main thread. On a reply, the value of response.getCredit() goes to onCreditGranted. An
 * error that remains after the retries goes to onGrantCreditFailure with its Throwable.
 */
package com.evbevia.beepme.model.useCases;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.network.responses.BMGrantCreditResponse;

import retrofit2.Retrofit;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class GrantCreditUseCase extends BaseUseCase {

    private static final String TAG = GrantCreditUseCase.class.getSimpleName();

//////////////////////////////////////////////////////////////////////////////////////////// CALLBACK

    public interface Callback {
        /**
         * balance is the value of the reply's getCredit(), passed on without any check.
         */
        void onCreditGranted(Long balance);
        /**
         * Receives the last error seen after all retries are used up.
         */
        void onGrantCreditFailure(Throwable exception);
    }

//////////////////////////////////////////////////////////////////////////////////////// CONSTRUCTORS

    public static GrantCreditUseCase create(String fromLocation) {
        return new GrantCreditUseCase(fromLocation);
    }

    private GrantCreditUseCase(String fromLocation) {
        // The tag joins the caller's location and the class name, so create("Wallet") gives
        // "Wallet.GrantCreditUseCase".
        super(fromLocation + "." + TAG);
    }

///////////////////////////////////////////////////////////////////////////////////// GRANT CREDIT

    public void grantCredit2(Retrofit retrofit, final Callback callback) {
        Timber.d("Receive credit");
        // The user id is read from EvbeVia.appUser() at call time, so an app user must exist
        // before this runs.
        retrofit.create(GrantCreditInterface.class)
            .grantCredit(EvbeVia.appUser().getBeepMeId())
            .observeOn(AndroidSchedulers.mainThread())
            .retry(3L)
            .subscribeOn(Schedulers.io())
            .subscribe(new Subscriber<BMGrantCreditResponse>() {

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    Timber.e(e, "onError: %s", e.getMessage());

                    callback.onGrantCreditFailure(e);
                }

                @Override
                public void onNext(BMGrantCreditResponse grantCreditResponse) {
                    handleResponse(grantCreditResponse);
                }

                private void handleResponse(BMGrantCreditResponse response) {
                    Timber.d("success");

                    callback.onCreditGranted(response.getCredit());
                }

            });
    }

/////////////////////////////////////////////////////////////////////////////// RETROFIT INTERFACE

    interface GrantCreditInterface {
        /**
         * The leading slash makes Retrofit resolve this path from the host root, dropping any path
         * part of the base URL.
         */
        @POST("/api/v4/user/{userId}/grant_credit")
        Observable<BMGrantCreditResponse> grantCredit(@Path("userId") String userId);
    }

}
