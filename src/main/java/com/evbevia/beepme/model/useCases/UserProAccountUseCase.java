/*
 * Sends the user's pro-account flag, and optionally a type, to the server, then copies the flag
 * into the locally stored user once the server responds. updateProAccount checks the callback,
 * builds the query map, creates the Retrofit service and runs the GET on an I/O thread, with
 * results delivered on the main thread. The response body is never read: an emitted response sets
 * isPro on the app user, saves the user and calls onSuccess. An error that survives three retries
 * goes to onFailure.
 */
package com.evbevia.beepme.model.useCases;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.network.responses.BMGetUserResponse;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class UserProAccountUseCase extends BaseUseCase {

    interface GetUserBonusInterface {
        @GET("api/v4/user/{user_id}/pro_account")
        Observable<BMGetUserResponse> updateAccount(@Path("user_id") String userId, @QueryMap Map<String, String> params);
    }

    public interface Callback {
        void onSuccess();

        void onFailure(Throwable throwable);
    }

    public static UserProAccountUseCase newInstance(String tag) {
        return new UserProAccountUseCase(tag);
    }

    public UserProAccountUseCase(String tag) {
        super("UserProAccountUseCase_" + tag);
    }

    public void updateProAccount(Retrofit retrofit, final boolean isPro, String type, final Callback callback) {
        requireCallback(callback);
        Map<String, String> params = new HashMap<>();
        // The flag is sent as the text "true" or "false". A null type leaves out the type
        // parameter entirely rather than sending an empty value.
        params.put("is_pro", String.valueOf(isPro));
        if (type != null) {
            params.put("type", type);
        }
        UserProAccountUseCase.GetUserBonusInterface service = retrofit.create(UserProAccountUseCase.GetUserBonusInterface.class);
        service.updateAccount(EvbeVia.appUser().getBeepMeId(), params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .retry(3L)
                .subscribe(new Subscriber<BMGetUserResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "onError: %s", e.getMessage());
                        callback.onFailure(e);
                    }

                    @Override
                    public void onNext(BMGetUserResponse resp) {
                        handleResponse(resp);
                    }

                    private void handleResponse(BMGetUserResponse resp) {
                        // isPro is the captured request argument, not a value read from resp, so
                        // the local user ends up holding what was requested once the server
                        // answers.
                        EvbeVia.appUser().getUser().setIsPro(isPro);
                        EvbeVia.appUser().getUser().save();
                        callback.onSuccess();
                    }
                });
    }
}
