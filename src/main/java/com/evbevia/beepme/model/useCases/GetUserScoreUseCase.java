/*
 * Fetches a user record from the actions endpoint for a given id and delivers it as a User.
 * fetchUserScore runs the request on an I/O thread with up to three retries. It converts the
 * response's user on the main thread and calls onSuccess. A failure that survives the retries is
 * logged and passed to onError.
 */
package com.evbevia.beepme.model.useCases;

import com.evbevia.beepme.data.network.responses.BMUserResponse;
import com.evbevia.beepme.model.entities.database.User;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class GetUserScoreUseCase extends BaseUseCase {

    private static final String TAG = GetUserScoreUseCase.class.getSimpleName();

    public static GetUserScoreUseCase create(String networkTag) {
        return new GetUserScoreUseCase(networkTag);
    }

    private GetUserScoreUseCase(String networkTag) {
        // The caller's tag is passed up unchanged.
        super(networkTag);
    }

    /**
     * The id comes from the caller, so this works for any user and does not read the app user.
     */
    public void fetchUserScore(Retrofit retrofit, final String userId, final Callback callback) {
        GetUserScoreInterface request = retrofit.create(GetUserScoreInterface.class);

        request.getUserScore(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .retry(3L)
                .subscribe(new Subscriber<BMUserResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "onError: %s", e.getMessage());
                        callback.onError(e);
                    }

                    @Override
                    public void onNext(BMUserResponse bmUserResponse) {
                        deliverScore(bmUserResponse);
                    }

                    public void deliverScore(final BMUserResponse bmUserResponse) {
                        Timber.d("success");
                        // The callback gets the User converted from getUser(); the rest of the
                        // response is not passed on.
                        callback.onSuccess(User.convert(bmUserResponse.getUser()));
                    }
                });
    }

    public interface Callback {
        void onSuccess(User user);
        void onError(Throwable t);
    }

    interface GetUserScoreInterface {
        /**
         * The relative path takes the user id as its only parameter.
         */
        @GET("api/v4/user/{id}/actions")
        Observable<BMUserResponse> getUserScore(@Path("id") String userId);
    }


}
