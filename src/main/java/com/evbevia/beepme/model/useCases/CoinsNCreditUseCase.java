/*
 * Sends a coins and credit change for the current user to the server and copies the returned
 * balances into the locally saved user. updateCoinsAndCredit turns its four amounts into query
 * parameters and posts them with a reason. On the main thread it then either updates and saves the
 * user and calls onSuccess, or logs and calls onFailure. Unlike the other use cases here that make
 * requests, this one is not retried.
 */
package com.evbevia.beepme.model.useCases;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.network.responses.BMUserInfoResponse;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class CoinsNCreditUseCase extends BaseUseCase {
    private static final String TAG = CoinsNCreditUseCase.class.getSimpleName();
    private final Retrofit retrofit;


    public static CoinsNCreditUseCase newInstance(Retrofit retrofit, String tag) {
        return new CoinsNCreditUseCase(retrofit, tag);
    }

    private CoinsNCreditUseCase(Retrofit retrofit, String tag) {
        super(tag + "." + TAG);
        this.retrofit = retrofit;
    }

    /**
     * Only positive amounts become parameters; zero or negative ones are left out. The old values
     * go to the reduce_ keys and the diffs to the add_ keys. Example: oldCoins 0, coinDiff 5,
     * oldCredit 2, creditDiff 0 sends add_coins=5 and reduce_credits=2.
     */
    public void updateCoinsAndCredit(int oldCoins,
                             int coinDiff,
                             int oldCredit,
                             int creditDiff,
                             String action, final Callback callback) {
        requireCallback(callback);
        final HashMap<String, Integer> params = new HashMap<>();
        if (creditDiff > 0) {
            params.put("add_credits", creditDiff);
        }
        if (oldCredit > 0) {
            params.put("reduce_credits", oldCredit);
        }
        if (coinDiff > 0) {
            params.put("add_coins", coinDiff);
        }
        if (oldCoins > 0) {
            params.put("reduce_coins", oldCoins);
        }
        retrofit.create(CoinsNCreditInterface.class)
                .updateCoinsAndCredit(EvbeVia.appUser().getBeepMeId(), params, action)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<BMUserInfoResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable error) {
                        Timber.e(error, "onError: %s", error.getMessage());
                        callback.onFailure();
                    }

                    @Override
                    public void onNext(final BMUserInfoResponse response) {
                        Timber.d("success");
                        // The server's credit value is stored as the user's karma and beepcoin as
                        // the coin balance. Both are saved before the callback, so listeners read
                        // the new values.
                        EvbeVia.appUser().getUser().setKarma(response.getUserInfo().credit);
                        EvbeVia.appUser().getUser().setBeepCoins(response.getUserInfo().beepcoin);
                        EvbeVia.appUser().getUser().save();
                        callback.onSuccess();
                    }
                });
    }


    /**
     * The map is sent as query parameters, not as a body, along with the reason query.
     */
    interface CoinsNCreditInterface {
        @POST("api/v4/user/{user_id}/coins_n_credit_actions")
        Observable<BMUserInfoResponse> updateCoinsAndCredit(@Path("user_id") String userID,
                                                  @QueryMap Map<String, Integer> reduxCoins,
                                                  @Query("reason") String action);
    }

    public interface Callback {
        void onSuccess();

        void onFailure();
    }
}
