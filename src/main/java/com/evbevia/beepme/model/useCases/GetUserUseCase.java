/*
 * Fetches a user by id and delivers it as a User. fetchUser builds the request through Retrofit
 * and runs it on an I/O thread with up to three retries. On the main thread it converts the
 * response's user for onSuccess. A final failure is logged, then onFailure is called without the
 * cause.
 */
package com.evbevia.beepme.model.useCases;

import com.evbevia.beepme.data.network.responses.BMGetUserResponse;
import com.evbevia.beepme.model.entities.database.User;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class GetUserUseCase extends BaseUseCase {

    public static GetUserUseCase create(String networkTag) {
        return new GetUserUseCase(networkTag);
    }

    private GetUserUseCase(String networkTag) {
        // The tag passed up is the caller's tag with a fixed suffix, so "main" becomes
        // "main.GetUserUseCase".
        super(networkTag + ".GetUserUseCase");
    }

    /**
     * Any user id may be passed; nothing here reads the app user.
     */
    public void fetchUser(Retrofit retrofit, final String userId, final Callback callback) {
        GetUserInterface request = retrofit.create(GetUserInterface.class);

        request.getUser(userId)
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
                        callback.onFailure();
                    }

                    @Override
                    public void onNext(BMGetUserResponse bmUserResponse) {
                        deliverUser(bmUserResponse);
                    }

                    public void deliverUser(final BMGetUserResponse bmGetUserResponse) {
                        Timber.d("success");
                        // Only the User converted from getUser() reaches the callback.
                        callback.onSuccess(User.convert(bmGetUserResponse.getUser()));

                    }
                });
    }

    public interface Callback {
        void onSuccess(User user);
        void onFailure();
    }

    interface GetUserInterface {
        /**
         * The relative path takes the user id as its only parameter.
         */
        @GET("api/v4/user/{id}")
        Observable<BMGetUserResponse> getUser(@Path("id") String userId);
    }


}
