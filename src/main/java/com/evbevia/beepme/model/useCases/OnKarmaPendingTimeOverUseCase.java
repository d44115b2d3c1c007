/*
 * Asks the server for the app user's credit status for one pending entry and hands back the
 * pending credit from the reply. requestCredit issues a GET on an io thread with up to three
 * retries and delivers the result on the main thread.
 */
package com.evbevia.beepme.model.useCases;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.network.responses.BMUserPendingCredit;
import com.evbevia.beepme.data.network.responses.BMUserPendingKarmaResponse;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class OnKarmaPendingTimeOverUseCase extends BaseUseCase {

    private static final String simpleName = OnKarmaPendingTimeOverUseCase.class.getSimpleName();

    public static OnKarmaPendingTimeOverUseCase create(String caller) {
        return new OnKarmaPendingTimeOverUseCase(caller);
    }

    private OnKarmaPendingTimeOverUseCase(String caller) {
        super(caller);
    }

    /**
     * pendingId goes into the query string. Retrofit leaves out a null query value, so a null id
     * sends the request without pending_id.
     */
    public void requestCredit(Retrofit retrofit, String pendingId, final Callback callback) {
        retrofit.create(OnKarmaPendingTimeOverInterface.class)
                .demandCredit(EvbeVia.appUser().getBeepMeId(), pendingId)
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
                    public void onNext(Object o) {
                        onResponse((BMUserPendingKarmaResponse) o);
                    }

                    public void onResponse(BMUserPendingKarmaResponse response){
                        Timber.d("success");
                        // Only the pending-credit part of the response reaches the caller; the
                        // rest of BMUserPendingKarmaResponse is dropped.
                        callback.onSuccess(response.getUserPendingCredit());
                    }
                });
    }

    interface OnKarmaPendingTimeOverInterface {
        @GET("api/v4/user/{user_id}/credit_status")
        Observable<BMUserPendingKarmaResponse> demandCredit(@Path("user_id") String userId, @Query("pending_id") String pendingId);
    }

    /**
     * onFailure receives the error left after the retries run out.
     */
    public interface Callback {
        void onSuccess(BMUserPendingCredit result);
        void onFailure(Throwable error);
    }
}
