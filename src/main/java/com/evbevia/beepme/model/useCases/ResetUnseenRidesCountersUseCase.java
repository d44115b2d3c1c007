/*
 * Asks the server to reset the unseen-ride counters of one master route and tells the caller when
 * the attempt has ended. resetCounters posts a form on an io thread with up to three retries. The
 * single onResult callback fires on the main thread whether the request succeeded or failed.
 */
package com.evbevia.beepme.model.useCases;

import com.evbevia.beepme.data.network.responses.BMResponseStatus;

import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class ResetUnseenRidesCountersUseCase extends BaseUseCase {

    public static ResetUnseenRidesCountersUseCase create(String caller) {
        return new ResetUnseenRidesCountersUseCase(caller);
    }

    private ResetUnseenRidesCountersUseCase(String caller) {
        super(caller + ".ResetUnseenRidesCountersUseCase");
    }

    public void resetCounters(Retrofit retrofit, String masterRouteId, String oid, String postId, final Callback callback) {
        // Null origin and post ids are sent as empty strings because Retrofit drops a null @Field,
        // so both form fields are always present. masterRouteId fills the path and must not be
        // null, since Retrofit rejects a null path value.
        retrofit.create(ResetUnseenRidesCountersInterface.class).resetCounters(masterRouteId, oid == null ? "" : oid, postId == null ? "" : postId)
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
                        // An error ends the same way as success, so the caller cannot tell the two
                        // apart; only the log records the failure.
                        callback.onResult();
                    }

                    @Override
                    public void onNext(Object o) {
                        onStatus((BMResponseStatus) o);
                    }

                    public void onStatus(BMResponseStatus status) {
                        Timber.d("success");
                        callback.onResult();
                    }

                });
    }

    interface ResetUnseenRidesCountersInterface {
        @FormUrlEncoded
        @POST("/api/v4/user_master_route/{id}/reset_counters")
        Observable<BMResponseStatus> resetCounters(@Path("id") String id, @Field("origin") String origin, @Field("post") String post);
    }

    public interface Callback {
        void onResult();
    }
}
