/*
 * Unlocks a post for the current app user on the server, passing a coin amount as a query
 * parameter, and on success deducts the same amount from the locally stored user. unlockPost
 * builds the request from the app user id and the post id and runs it on the io scheduler. The
 * reply is handled on the Android main thread, where the local balance is updated and saved before
 * the callback fires.
 */
package com.evbevia.beepme.model.useCases;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.network.responses.BMResponseStatus;

import retrofit2.Retrofit;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class UnlockPostUseCase extends BaseUseCase {
    private UnlockPostUseCase(String classTag) {
        super(classTag + ".UnlockPostUseCase");
    }

    public static UnlockPostUseCase create(String classTag) {
        return new UnlockPostUseCase(classTag);
    }


    /**
     * The same coins value goes to the server as coins_to_reduce and to the local deduction, so
     * for a given call the two amounts match.
     */
    public void unlockPost(Retrofit retrofit, String postId, final int coins, final Callback callback) {
        UnlockPostInterface retrofitInterface = retrofit.create(UnlockPostInterface.class);
        // retry(3L) allows up to four attempts, and the local balance is untouched unless one of
        // them succeeds.
        retrofitInterface.unlockPost(EvbeVia.appUser().getBeepMeId(), postId, coins)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).retry(3L).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e, "onError: %s", e.getMessage());
                callback.onError(e);
            }

            @Override
            public void onNext(Object o) {
                onResponse((BMResponseStatus) o);
            }

            private void onResponse(BMResponseStatus response) {
                Timber.d("success", new Object[0]);

                // Only a positive amount changes the local user. Zero or a negative value leaves
                // the stored balance alone, though it is still sent to the server.
                if (coins > 0) {
                    EvbeVia.appUser().getUser().reduceBeepCoins(coins);
                    // save follows the reduction, and both happen before callback.onSuccess, so
                    // the callback already sees the reduced balance.
                    EvbeVia.appUser().getUser().save();
                }
                callback.onSuccess();
            }
        });

    }

    public interface Callback {
        void onSuccess();
        void onError(Throwable e);
    }

    interface UnlockPostInterface {
        /**
         * The leading slash makes Retrofit resolve this path from the host root and drop any path
         * in the base URL.
         */
        @POST("/api/v4/user/{user_id}/post/{post_id}/unblock")
        Observable<BMResponseStatus> unlockPost(
                @Path("user_id") String userId,
                @Path("post_id") String postId,
                @Query("coins_to_reduce") int coinsToReduce
        );
    }
}
