/*
 * Fetches the app user's pending credit entry and passes its id, seconds left and credit amount to
 * a Callback as plain values. The request runs on the IO scheduler, is retried on error and
 * reports back on the Android main thread. When no usable entry comes back, the success callback
 * still fires, with fallback values instead of onFailure.
 */
package com.evbevia.beepme.model.useCases;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.network.responses.BMUserPendingKarmaResponse;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class GetPendingCreditUseCase extends BaseUseCase {

    /**
     * This is used as the suffix of the tag passed to BaseUseCase. For example, create("Home")
     * gives the tag "Home.GetPendingCreditUseCase".
     */
    private static final String TAG = GetPendingCreditUseCase.class.getSimpleName();

    public static GetPendingCreditUseCase create(String tag) {
        return new GetPendingCreditUseCase(tag);
    }

    private GetPendingCreditUseCase(String tag) {
        super(tag + "." + TAG);
    }

    public void fetchPendingCredit(Retrofit retrofit, final Callback callback) {
        Timber.d("Pending credit use case", new Object[0]);
        retrofit.create(GetPendingCreditInterface.class).getPendingCredit(EvbeVia.appUser().getBeepMeId())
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
                        callback.onFailure(e);
                    }

                    @Override
                    public void onNext(Object response) {
                        handleResponse((BMUserPendingKarmaResponse) response);
                    }

                    public void handleResponse(BMUserPendingKarmaResponse response) {

                        Timber.d("success", new Object[0]);
                        // The server values are reported only when both the entry and its
                        // secondsLeft are present, and longValue() unboxes the numbers into the
                        // callback's long parameters. Otherwise the else branch reports a null id,
                        // -1 seconds left and 0 credit.
                        if (response.getUserPendingCredit() != null && response.getUserPendingCredit().secondsLeft != null) {
                            callback.onPendingCreditLoaded(response.getUserPendingCredit().id, response.getUserPendingCredit().secondsLeft.longValue(), response.getUserPendingCredit().pendingCredit.longValue());
                        } else {
                            //todo: ver valores por default
                            callback.onPendingCreditLoaded(null, -1L, 0L);
                        }
                    }

                });

    }

    interface GetPendingCreditInterface {
        @GET("api/v4/user/{userId}/pending_credit")
        Observable<BMUserPendingKarmaResponse> getPendingCredit(@Path("userId") String userId);
    }

    public interface Callback {
        /**
         * When no usable entry was returned, id is null and secondsLeft is -1. onFailure is
         * reached only after the retries are used up.
         */
        void onPendingCreditLoaded(String id, long secondsLeft, long pendingCredit);
        void onFailure(Throwable tr);
    }
}
